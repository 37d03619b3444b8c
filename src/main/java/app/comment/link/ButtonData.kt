/*
 * Immutable description of a link button that LinkPresenter publishes.
 */
package app.comment.link

data class ButtonData(
        val id: Int,
        val name: String,
        val url: String?,
        val secret: Boolean,
        val productName: String?
)
