package app.resources.data.repository.subscription

import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto

/**
 * Tells whether the user owns a product; nothing is owned that the server didn't list.
 */
class SubscriptionManager {
    fun ownsProduct(ownedProducts: OwnedProductsDto, productName: String?): Boolean =
            productName != null && productName in ownedProducts.products
}
