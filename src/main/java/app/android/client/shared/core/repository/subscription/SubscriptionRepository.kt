package app.android.client.shared.core.repository.subscription

import io.reactivex.Single
import uk.co.disciplemedia.disciple.core.service.subscription.SubscriptionService
import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto

class SubscriptionRepository(private val service: SubscriptionService) {

    fun ownedProducts(): Single<OwnedProductsDto> = service.ownedProducts()
}
