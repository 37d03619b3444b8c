/*
 * Callbacks that the email digest view model forwards each user choice to, passing itself along.
 */
package app.wall.digest

interface EmailDigestListener {
    fun onOptIn(viewModel: EmailDigestViewModel)
    fun onDontRemind(viewModel: EmailDigestViewModel)
    fun onNotNow(viewModel: EmailDigestViewModel)
}
