/*
 * Receives author taps and refresh requests, each passing the AuthorPresenter that raised it.
 */
package app.comment.author

interface AuthorListener {
    fun onAuthorTapped(presenter: AuthorPresenter)
    fun onAuthorRefresh(presenter: AuthorPresenter)
}
