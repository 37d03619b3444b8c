/*
 * Holds one sticker pack for the pager and answers its thumbnail URL, sticker list and whether it
 * is locked. Until bindData is called, these give null, an empty list and false.
 */
package app.sticker.pack

import app.resources.data.repository.subscription.SubscriptionManager
import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.disciplemedia.domain.v2.components.sticker.pack.StickerPackData
import uk.co.disciplemedia.domain.v2.components.sticker.single.StickerData

/**
 * One pack of the pager: its thumbnail, its stickers and whether it is premium and not owned.
 */
class StickerPackItem(
        private val subscriptionManager: SubscriptionManager,
        private val ownedProducts: OwnedProductsDto,
        private val stickerPackFactory: StickerPackFactory?
) {
    private var data: StickerPackData? = null

    fun bindData(data: StickerPackData) {
        this.data = data
    }

    fun thumbnailUrl(): String? = data?.thumbnail?.url

    fun stickers(): List<StickerData> = data?.stickers.orEmpty()

    /**
     * A pack with status premium and no product name stays premium, because ownsProduct is false
     * for null.
     */
    fun isPremium(): Boolean = data?.status == "premium" &&
            !subscriptionManager.ownsProduct(ownedProducts, data?.productName)
}
