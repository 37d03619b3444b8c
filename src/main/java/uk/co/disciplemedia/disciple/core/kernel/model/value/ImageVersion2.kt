/*
 * One rendition of an image: its url, an optional thumbnail, its height and its aspect ratio.
 */
package uk.co.disciplemedia.disciple.core.kernel.model.value

data class ImageVersion2(
        val baseUrl: String,
        val thumbnailUrl: String?,
        val height: Int,
        val aspectRatio: Float
)
