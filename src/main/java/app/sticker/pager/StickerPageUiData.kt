/*
 * Pager state: the sticker packs and the selected page index.
 */
package app.sticker.pager

import app.sticker.pack.StickerPackItem

data class StickerPageUiData(
        val selectedPack: Int,
        val packs: List<StickerPackItem>
)
