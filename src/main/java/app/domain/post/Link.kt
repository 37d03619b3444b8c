/*
 * A post's link: url is never null, while title and icon may be.
 */
package app.domain.post

data class Link(
    val id: String,
    val title: String?,
    val url: String,
    val icon: String? = null
)
