/*
 * The display form of a sticker pack. Unlike StickerPack, its id is a String and its stickers are
 * StickerData.
 */
package uk.co.disciplemedia.domain.v2.components.sticker.pack

import uk.co.disciplemedia.domain.v2.components.sticker.single.StickerData

data class StickerPackData(
        val id: String,
        val title: String,
        val description: String?,
        val status: String?,
        val thumbnail: StickerData,
        val productName: String?,
        val stickers: List<StickerData>
)
