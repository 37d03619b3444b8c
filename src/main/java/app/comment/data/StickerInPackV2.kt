/*
 * Pairs one sticker with the sticker pack it belongs to.
 */
package app.comment.data

import uk.co.disciplemedia.domain.v2.components.sticker.pack.StickerPackData
import uk.co.disciplemedia.domain.v2.components.sticker.single.StickerData

data class StickerInPackV2 (
        val stickerPack: StickerPackData,
        val sticker: StickerData
)
