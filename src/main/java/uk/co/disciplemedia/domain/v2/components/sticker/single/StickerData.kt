/*
 * A sticker for display: its id and an image url that may be null.
 */
package uk.co.disciplemedia.domain.v2.components.sticker.single

data class StickerData(
        val id: Long,
        val url: String?
)
