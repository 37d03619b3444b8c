/*
 * Declares one call for the user's owned products and subscription flag, wrapped in
 * OwnedProductsDto.
 */
package uk.co.disciplemedia.disciple.core.service.subscription

import io.reactivex.Single
import retrofit2.http.GET
import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto

interface SubscriptionService {
    @GET("api/v1/products/owned")
    fun ownedProducts(): Single<OwnedProductsDto>
}
