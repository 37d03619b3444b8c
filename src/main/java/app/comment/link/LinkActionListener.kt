/*
 * Called when a link button is activated, receiving the dispatching LinkPresenter.
 */
package app.comment.link

interface LinkActionListener {
    fun onLinkAction(presenter: LinkPresenter)
}
