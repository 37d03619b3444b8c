/*
 * Immutable state of one comment row, identified to the adapter by id through Identifiable. To
 * change fields, callers take a mutable copy with toBuilder, edit it and build a new instance.
 */
package app.comment.data

import app.adapter.Identifiable
import app.image.GlideImageDisplayer.ImageDisplayType

data class CommentData(
        override val id: String,
        val replyToId: String?,
        val depth: Int,
        val placeHolderId: ImageDisplayType,
        val avatar: String?,
        val verified: Boolean,
        val authorId: Long,
        val author: String,
        val description: String,
        val dateText: String,
        val likeCount: Int,
        val liked: Boolean,
        val likeProgressVisible: Boolean,
        val viewRepliesState: RepliesState,
        val prevPageCount: Int,
        val likeable: Boolean,
        val commentable: Boolean
) : Identifiable {
    /**
     * Passes all seventeen fields in constructor order, so a field added here must also be added
     * to CommentDataBuilder and its build.
     */
    fun toBuilder(): CommentDataBuilder = CommentDataBuilder(id, replyToId, depth, placeHolderId, avatar,
            verified, authorId, author, description, dateText, likeCount, liked,
            likeProgressVisible, viewRepliesState, prevPageCount, likeable, commentable)
}
