/*
 * Extension functions that copy domain post data into presenters. pushPost is the entry point. It
 * sets the post id, then fills each sub-presenter whose data is present, recording the matching
 * PostSection in display order. It publishes that list to sectionsPresenter, then sets updatedAt,
 * liked, processing and the post itself. The smaller pushers each handle one part: author, button,
 * link, paragraph spans, poll or social counts.
 */
package app.wall.post

import android.graphics.Typeface
import app.comment.author.AuthorPresenter
import app.comment.link.LinkPresenter
import app.domain.post.ActionButton
import app.domain.post.Author
import app.domain.post.Link
import app.domain.post.Paragraph
import app.domain.post.Poll
import app.domain.post.Post
import app.domain.post.PostMetadata
import app.image.GlideImageDisplayer.ImageDisplayType
import app.wall.links.CompactLinkItem
import app.wall.links.CompactLinksPresenter
import app.wall.links.LinkItem
import app.wall.links.LinkListPresenter
import app.wall.paragraph.spans.ParagraphMentionItem
import app.wall.paragraph.spans.ParagraphStyleItem
import app.wall.poll.PollPresenter
import app.wall.poll.items.PollItem
import app.wall.poll.items.PollOptionItem
import app.wall.social.SocialCounts
import app.wall.social.SocialCountsPresenter
import uk.co.disciplemedia.domain.v2.components.paragraph.ParagraphWidgetVM

fun AuthorPresenter.pushAuthor(
    author: Author,
    metadata: PostMetadata,
    placeHolderId: ImageDisplayType,
    showRole: Boolean
) {
    // The role is sent only when showRole is true; otherwise null goes in its place.
    updateAuthor(
        author.id,
        author.name,
        placeHolderId,
        author.avatarUrl,
        metadata.createdAt,
        author.verified,
        if (showRole) metadata.role else null,
        metadata.followed
    )
}

fun LinkPresenter.pushButton(button: ActionButton) {
    // A button without a title falls back to the literal label "Action".
    addButton(
        button.id,
        button.title ?: "Action",
        button.url,
        button.primary,
        button.kind
    )
}

fun LinkListPresenter.pushLinks(links: List<Link>) {
    // Only the first link is shown; an empty list adds no item.
    if (links.isNotEmpty()) {
        addItem(LinkItem(links[0].id, links[0].title, links[0].url, links[0].title))
    }
}

fun CompactLinksPresenter.pushLinksCompact(links: List<Link>) {
    if (links.isNotEmpty()) {
        addItem(CompactLinkItem(links[0].id, links[0].icon,links[0].url, links[0].title))
    }
}


/**
 * A span needs at least two range entries. The first is its start and the second is an inclusive
 * end, turned exclusive by adding 1. For example, ranges [3, 7] become an item covering 3 up to 8.
 */
fun ParagraphWidgetVM.pushParagraph(id: Int, paragraph: Paragraph, typeface: Typeface, linkColor: Int, truncating: Boolean = false) {
    //process paragraph styles into style items
    val styleSpans = paragraph.styles.filter { (it.ranges?.size ?: 0) > 1 }
    val styles = styleSpans.map { spanItem ->
        ParagraphStyleItem(spanItem.ranges!![0], spanItem.ranges!![1] + 1, linkColor, spanItem.style)
    }

    //process paragraph mentions
    val mentionSpans = paragraph.mentions.filter { (it.ranges?.size ?: 0) > 1 }
    val mentions = mentionSpans.map { spanItem ->
        ParagraphMentionItem(spanItem.ranges!![0], spanItem.ranges!![1] + 1, linkColor, spanItem.id)
    }

    // put all spans into a list and pass it into paragraph vm
    val spans = mutableListOf<Any>()
        .also {
            it.addAll(styles)
            it.addAll(mentions)
    }

    // Null text becomes an empty string and a null flag becomes false.
    setParagraph(id, paragraph.text ?: "", paragraph.flag ?: false, spans, typeface, truncating)
}

fun PollPresenter.pushPoll(poll: Poll?) {
    // A null poll calls nothing, so the presenter keeps whatever poll it held.
    poll?.let { p ->
        setPoll(
            PollItem(
                p.id, p.date, p.voted, p.closed,
                p.options.map { o ->
                    PollOptionItem(o.id, o.text, o.votes, o.selected)
                }
            )
        )
    }
}


fun SocialCountsPresenter.pushSocialCounts(metadata: PostMetadata) {
    counts.value = (
        SocialCounts.builder().apply {
            // Likes count as present when the viewer liked the post even if likeCount is 0, e.g.
            // isLiked true and likeCount 0 gives true.
            setHasLikes(metadata.isLiked || metadata.likeCount > 0)
            setLiked(metadata.isLiked)
            setLikeCount(metadata.likeCount)
            setPinned(metadata.isPinned)
            setShareCount(metadata.shareCount)
            setViewCount(metadata.viewCount)
            setCommentCount(metadata.commentCount)
        }.build()
    )
}

fun PostPresenter.pushPost(
    paragraphId: Int,
    post: Post,
    detail: Boolean = false,
    typeface: Typeface = Typeface.defaultFromStyle(Typeface.BOLD),
    linkColor: Int,
    showRole: Boolean = false,
    truncateParagraphLines: Boolean = false,
    commentAllowed: Boolean = false
) {

    setPostId(post.metadata.id)

    val sections = mutableListOf<PostSection>()

    // The author section is always the first entry.
    authorPresenter.pushAuthor(post.author, post.metadata, ImageDisplayType.POST, showRole)
    sections.add(PostSection.AUTHOR)



    // paragraph section
    if (!post.paragraph.text.isNullOrEmpty()) {
        sections.add(PostSection.PARAGRAPH)
        paragraph.pushParagraph(paragraphId, post.paragraph, typeface,
            linkColor, truncateParagraphLines)
    }

    // images section
    if (post.images.isNotEmpty()) {
        // While processing, a placeholder section replaces the images and images.bind is not
        // called.
        if (post.processing) {
            sections.add(PostSection.PROCESSING)
        } else {
            sections.add(PostSection.IMAGE_LIST)
            images.bind(post.images, post.imageRatio, detail)
        }
    }

    // links section
    if (post.links.isNotEmpty()) {
        sections.add(PostSection.LINKS)
        // Links use the compact presenter, which shows only the first link.
        compactLinks.pushLinksCompact(post.links)
    }

    // poll section
    if (post.poll != null) {
        sections.add(PostSection.POLL)
        poll.pushPoll(post.poll)
    }

    // button section
    if (post.buttons.isNotEmpty()) {
        sections.add(PostSection.BUTTON)
        // Only the first button is pushed.
        button.pushButton(post.buttons[0])
    }

    // social actions section
    sections.add(PostSection.SOCIAL_ACTIONS)
    socialCounts.pushSocialCounts(post.metadata)
    if (post.processing) {
        socialCounts.setActive(false)
    }
    commentBar.setVisible(!post.processing)

    if (!commentAllowed) {
        // This section comes after social actions, so it is always the last entry when present.
        sections.add(PostSection.NO_COMMENT_ALLOWED)
    }

    // The list keeps insertion order. For example, a post with text, one image that is not
    // processing, no links, poll or buttons, and comments allowed gives AUTHOR, PARAGRAPH,
    // IMAGE_LIST, SOCIAL_ACTIONS.
    sectionsPresenter.value = sections

    setUpdatedAt(post.metadata.updatedAt)
    setLiked(post.metadata.isLiked)
    setProcessing(post.processing)
    setPost(post)
}
