/*
 * A post's author, with an optional avatar and a verified flag.
 */
package app.domain.post

data class Author(
    val id: String,
    val name: String,
    val avatarUrl: String? = null,
    val verified: Boolean = false
)
