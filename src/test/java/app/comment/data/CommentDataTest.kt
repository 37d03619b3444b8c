/*
 * Checks that CommentData's builder, started from toBuilder, rebuilds an equal copy in which only
 * the like fields or the replies state differ.
 */
package app.comment.data

import app.image.GlideImageDisplayer.ImageDisplayType
import org.junit.Assert.assertEquals
import org.junit.Test

class CommentDataTest {

    private val comment = CommentData("c1", null, 0, ImageDisplayType.POST, null, false, 4L, "Ann", "Hi", "now",
            2, false, true, RepliesState.HIDDEN, 1, true, true)

    @Test
    fun builderCopiesWithANewLikeOrRepliesState() {
        // setLikeState's three arguments set likeCount, liked and likeProgressVisible in that
        // order.
        assertEquals(comment.copy(likeCount = 3, liked = true, likeProgressVisible = false),
                comment.toBuilder().setLikeState(3, true, false).build())
        assertEquals(comment.copy(viewRepliesState = RepliesState.LOADING),
                comment.toBuilder().setViewRepliesState(RepliesState.LOADING).build())
    }
}
