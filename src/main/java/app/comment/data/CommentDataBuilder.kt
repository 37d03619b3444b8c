/*
 * Mutable copy of CommentData fields used to derive an updated comment: obtain one from
 * CommentData.toBuilder, chain the setters, then call build.
 */
package app.comment.data

import app.image.GlideImageDisplayer.ImageDisplayType

class CommentDataBuilder(
        var id: String,
        var replyToId: String?,
        var depth: Int,
        var placeHolderId: ImageDisplayType,
        var avatar: String?,
        var verified: Boolean,
        var authorId: Long,
        var author: String,
        var description: String,
        var dateText: String,
        var likeCount: Int,
        var liked: Boolean,
        var likeProgressVisible: Boolean,
        var viewRepliesState: RepliesState,
        var prevPageCount: Int,
        var likeable: Boolean,
        var commentable: Boolean
) {
    /**
     * Creates a new CommentData from the current field values; the builder stays usable and can be
     * changed and built again.
     */
    fun build(): CommentData = CommentData(id, replyToId, depth, placeHolderId, avatar, verified, authorId,
            author, description, dateText, likeCount, liked, likeProgressVisible, viewRepliesState,
            prevPageCount, likeable, commentable)

    /**
     * Sets the three like fields together so the count, liked flag and progress indicator change
     * in one step; returns this for chaining.
     */
    fun setLikeState(likeCount: Int,
                     liked: Boolean,
                     likeProgressVisible: Boolean): CommentDataBuilder {
        this.likeCount = likeCount
        this.liked = liked
        this.likeProgressVisible = likeProgressVisible
        return this
    }

    /**
     * Returns this so it can be chained with setLikeState before build.
     */
    fun setViewRepliesState(commentRepliesState: RepliesState): CommentDataBuilder {
        this.viewRepliesState = commentRepliesState
        return this
    }
}
