/*
 * Holds a post's id, its optional times and role, its followed, liked and pinned flags, and its
 * counts, which default to zero.
 */
package app.domain.post

import org.joda.time.DateTime

data class PostMetadata(
    val id: String,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null,
    val role: String? = null,
    val followed: Boolean = false,
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val isPinned: Boolean = false,
    val shareCount: Int = 0,
    val viewCount: Int = 0,
    val commentCount: Int = 0
)
