package uk.co.disciplemedia.disciple.core.repository.stickers.model

/**
 * A pack as the server sends it; status is "premium" for a pack that is sold as productName.
 */
data class StickerPack(
        val id: Long,
        val title: String,
        val description: String?,
        val status: String?,
        val thumbnail: Sticker,
        val productName: String?,
        val stickers: List<Sticker>
)
