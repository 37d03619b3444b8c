/*
 * Gathers one wall post's section presenters and the post's own live values. Each section
 * presenter is created once with this object and kept for its life; callers push new values into
 * them and through the setters here. Every setter uses LiveData setValue, so it must be called on
 * the main thread.
 */
package app.wall.post

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.comment.author.AuthorPresenter
import app.comment.link.LinkPresenter
import app.domain.post.Post
import app.wall.links.CompactLinksPresenter
import app.wall.poll.PollPresenter
import app.wall.social.SocialCountsPresenter
import org.joda.time.DateTime
import uk.co.disciplemedia.domain.v2.components.paragraph.ParagraphWidgetVM

/**
 * One post on the wall: a presenter for each of its sections, filled by pushPost, and the list of
 * the sections to show.
 */
class PostPresenter(context: Context) {

    /**
     * The author presenter gets the context passed to this constructor and null as its second
     * argument.
     */
    val authorPresenter = AuthorPresenter(context, null)
    val paragraph = ParagraphWidgetVM()
    val images = PostImagesPresenter()
    val compactLinks = CompactLinksPresenter()
    val poll = PollPresenter()
    val button = LinkPresenter()
    val socialCounts = SocialCountsPresenter()
    val commentBar = CommentBarPresenter()
    /**
     * No method of this class sets the section list, so it holds no value until a caller sets it
     * directly.
     */
    val sectionsPresenter = MutableLiveData<List<PostSection>>()

    val postId = MutableLiveData<String>()
    /**
     * A post without an update time stores null, and reading the value can't tell that apart from
     * never set.
     */
    val updatedAt = MutableLiveData<DateTime?>()
    val liked = MutableLiveData<Boolean>()
    val processing = MutableLiveData<Boolean>()
    val post = MutableLiveData<Post>()
    /**
     * Reached only through subscriptionState(), so the same instance stays with this post.
     */
    private val subscriptionState = SubscriptionState()

    fun subscriptionState() = subscriptionState

    fun setPostId(id: String) {
        postId.value = id
    }

    fun setUpdatedAt(updatedAt: DateTime?) {
        this.updatedAt.value = updatedAt
    }

    fun setLiked(liked: Boolean) {
        this.liked.value = liked
    }

    fun setProcessing(processing: Boolean) {
        this.processing.value = processing
    }

    fun setPost(post: Post) {
        this.post.value = post
    }
}

/**
 * Whether the user's subscription opens the post's paid content.
 */
class SubscriptionState {
    /**
     * Reads give null until setSubscribed is first called.
     */
    val subscribed = MutableLiveData<Boolean>()

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed.value = subscribed
    }
}
