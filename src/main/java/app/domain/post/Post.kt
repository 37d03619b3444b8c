package app.domain.post

import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2

/**
 * A post as the wall shows it. While processing is set, the server is still preparing its images.
 */
data class Post(
    val metadata: PostMetadata,
    val author: Author,
    val paragraph: Paragraph,
    val images: List<ImageVersions2> = emptyList(),
    val imageRatio: Float = 1f,
    val processing: Boolean = false,
    val links: List<Link> = emptyList(),
    val poll: Poll? = null,
    val buttons: List<ActionButton> = emptyList()
)
