package app.domain.post

/**
 * A button under a post. kind names the product that it sells, if any.
 */
data class ActionButton(
    val id: Int,
    val title: String?,
    val url: String?,
    val primary: Boolean = false,
    val kind: String? = null
)
