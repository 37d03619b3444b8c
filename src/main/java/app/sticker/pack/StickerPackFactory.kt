package app.sticker.pack

/**
 * Handed to each pack item by the pager; the pager calls none of its members.
 */
class StickerPackFactory
