/*
 * Pairs a post ID and URL with a sponsored flag.
 */
package app.post.link

/**
 * Equality and hashing compare all three fields, sponsored included.
 */
data class ExternalLink(
    val postId: String,
    val url: String,
    val sponsored: Boolean
)
