/*
 * Robolectric tests of how PostPresenter spreads one Post over its section presenters, and of the
 * paragraph, button, link-list and author presenters on their own. A push sets sectionsPresenter
 * to the ordered sections the post has and fills each sub-presenter's LiveData, which the tests
 * read right after the call. A post that is still processing gets only the author, processing and
 * social sections, and its images stay unset.
 */
package app.wall.post

import android.graphics.Typeface
import app.comment.author.AuthorPresenter
import app.comment.link.ButtonData
import app.comment.link.LinkPresenter
import app.domain.post.ActionButton
import app.domain.post.Author
import app.domain.post.Link
import app.domain.post.Paragraph
import app.domain.post.Poll
import app.domain.post.Post
import app.domain.post.PostMetadata
import app.wall.links.LinkItem
import app.wall.links.LinkListPresenter
import app.wall.paragraph.spans.ParagraphMentionItem
import app.wall.paragraph.spans.ParagraphStyleItem
import app.wall.poll.items.PollItem
import app.wall.poll.items.PollOptionItem
import app.wall.post.PostSection.*
import app.wall.social.SocialCounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersion2
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2
import uk.co.disciplemedia.domain.v2.components.paragraph.ParagraphWidgetVM

@RunWith(RobolectricTestRunner::class)
class PostModelPushTest {

    private val context = RuntimeEnvironment.getApplication()
    private val image = ImageVersions2(listOf(ImageVersion2("http://img/1", null, 300, 1.5f)))
    private val links = listOf(Link("l1", "First", "http://a", "icon"), Link("l2", "Second", "http://b"))
    private val poll = Poll("p1", null, true, false, listOf(Poll.Option("o1", "Yes", 3, true)))
    private val metadata = PostMetadata("42", role = "admin", likeCount = 2, commentCount = 5)
    private val full = Post(metadata, Author("7", "Ann"), Paragraph("Hello @bob", styles = listOf(Paragraph.Style(listOf(0, 4), "bold"))),
            listOf(image), 1.5f, false, links, poll, listOf(ActionButton(9, "Buy", "http://buy", true, "gold")))

    @Test
    fun pushesEverySectionOfAPostAndHidesWhatIsStillProcessing() {
        val presenter = PostPresenter(context)
        presenter.pushPost(11, full, true, Typeface.DEFAULT, 0xFF0000, false, commentAllowed = true)

        assertEquals(listOf(AUTHOR, PARAGRAPH, IMAGE_LIST, LINKS, POLL, BUTTON, SOCIAL_ACTIONS), presenter.sectionsPresenter.value)
        assertEquals("42", presenter.postId.value)
        assertEquals("Ann", presenter.authorPresenter.authorLiveData.value!!.name)
        assertNull(presenter.authorPresenter.authorLiveData.value!!.groupName)
        val paragraph = presenter.paragraph.paragraphState.value!!
        // The style range [0, 4] comes out as start 0 and end 5: the end is one past the second
        // range value. The link colour argument becomes the span's colour.
        assertEquals(listOf(11, "Hello @bob", listOf(ParagraphStyleItem(0, 5, 0xFF0000, "bold"))),
                listOf(paragraph.id, paragraph.text, paragraph.spans))
        assertEquals(PostImagesPresenter.PostImages(listOf(image), 1.5f, true), presenter.images.imagesState.value)
        // Two links are pushed but only one item results; fallbacksOfButtonsLinksAndAuthors shows
        // which one.
        assertEquals(1, presenter.compactLinks.items.value!!.size)
        assertEquals(PollItem("p1", null, true, false, listOf(PollOptionItem("o1", "Yes", 3, true))), presenter.poll.pollState.value)
        assertEquals(ButtonData(9, "Buy", "http://buy", true, "gold"), presenter.button.linkState.value)
        assertEquals(SocialCounts(true, false, 2, false, 0, 0, 5), presenter.socialCounts.counts.value)
        assertEquals(listOf(true, true, false), listOf(presenter.socialCounts.active.value, presenter.commentBar.visible.value, presenter.processing.value))

        val processing = PostPresenter(context)
        processing.pushPost(11, full.copy(paragraph = Paragraph(), links = emptyList(), poll = null, buttons = emptyList(), processing = true),
                linkColor = 0, commentAllowed = true)
        // PROCESSING replaces the body sections even though this copy still holds the image, and
        // imagesState is never set.
        assertEquals(listOf(AUTHOR, PROCESSING, SOCIAL_ACTIONS), processing.sectionsPresenter.value)
        assertNull(processing.images.imagesState.value)
        assertEquals(listOf(false, false, true), listOf(processing.socialCounts.active.value, processing.commentBar.visible.value, processing.processing.value))
    }

    @Test
    fun paragraphSpansNeedTwoRangeValuesAndStylesComeBeforeMentions() {
        val vm = ParagraphWidgetVM()
        // Of the two styles, only the one with two range values gives a span. Of the two mentions,
        // only the one with a range does, and its [0, 1] becomes 0 to 2, just as with styles.
        vm.pushParagraph(1, Paragraph(null, null,
                listOf(Paragraph.Style(listOf(3), "bold"), Paragraph.Style(listOf(3, 7), "italic")),
                listOf(Paragraph.Mention(null, "x"), Paragraph.Mention(listOf(0, 1), "bob"))), Typeface.DEFAULT, 5)
        val state = vm.paragraphState.value!!
        // A null text reads as an empty string.
        assertEquals(listOf("", false), listOf(state.text, state.flag))
        // Style spans are listed before mention spans, whatever their offsets.
        assertEquals(listOf(ParagraphStyleItem(3, 8, 5, "italic"), ParagraphMentionItem(0, 2, 5, "bob")), state.spans)
    }

    @Test
    fun fallbacksOfButtonsLinksAndAuthors() {
        val button = LinkPresenter()
        button.pushButton(ActionButton(1, null, null))
        // A button without a name is labelled Action.
        assertEquals("Action", button.linkState.value!!.name)

        val list = LinkListPresenter()
        list.pushLinks(emptyList())
        // The second push replaces the empty list. Only the link built with a fourth argument
        // becomes an item, and that item's last field repeats the link's title rather than the
        // fourth argument.
        list.pushLinks(links)
        assertEquals(listOf(LinkItem("l1", "First", "http://a", "First")), list.items.value)

        val author = AuthorPresenter(context, null)
        author.pushAuthor(Author("7", "Ann"), metadata, app.image.GlideImageDisplayer.ImageDisplayType.POST, true)
        // When pushed directly with a true last flag, the author's group name is the metadata
        // role; the full push in the first test left it null.
        assertEquals("admin", author.authorLiveData.value!!.groupName)
    }

    @Test
    fun likesAndTheNoCommentSection() {
        val presenter = PostPresenter(context)
        presenter.pushPost(1, full.copy(metadata = PostMetadata("1", isLiked = true)), linkColor = 0)
        // Being liked on its own sets hasLikes, with likeCount left at its default.
        assertEquals(true, presenter.socialCounts.counts.value!!.hasLikes)
        // Leaving out commentAllowed ends the sections with NO_COMMENT_ALLOWED instead of
        // SOCIAL_ACTIONS.
        assertEquals(NO_COMMENT_ALLOWED, presenter.sectionsPresenter.value!!.last())

        // a post open to comments has no such section, whatever its likes
        presenter.pushPost(1, full, linkColor = 0, commentAllowed = true)
        assertEquals(SOCIAL_ACTIONS, presenter.sectionsPresenter.value!!.last())
    }
}
