/*
 * Holds a post's like, share, view and comment figures. Builder replaces its data class copy on
 * each setter, so a value already built never changes.
 */
package app.wall.social

data class SocialCounts(
    val hasLikes: Boolean,
    val liked: Boolean,
    val likeCount: Int,
    val pinned: Boolean,
    val shareCount: Int,
    val viewCount: Int,
    val commentCount: Int
) {
    /** Every value not set stays false or 0. */
    class Builder {
        /**
         * Starts from all false and zero. build returns the current copy, so later setters don't
         * change one already returned.
         */
        private var counts = SocialCounts(false, false, 0, false, 0, 0, 0)

        fun setHasLikes(hasLikes: Boolean) { counts = counts.copy(hasLikes = hasLikes) }
        fun setLiked(liked: Boolean) { counts = counts.copy(liked = liked) }
        fun setLikeCount(likeCount: Int) { counts = counts.copy(likeCount = likeCount) }
        fun setPinned(pinned: Boolean) { counts = counts.copy(pinned = pinned) }
        fun setShareCount(shareCount: Int) { counts = counts.copy(shareCount = shareCount) }
        fun setViewCount(viewCount: Int) { counts = counts.copy(viewCount = viewCount) }
        fun setCommentCount(commentCount: Int) { counts = counts.copy(commentCount = commentCount) }
        fun build() = counts
    }

    companion object {
        /**
         * Lets Java call SocialCounts.builder() directly instead of through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
