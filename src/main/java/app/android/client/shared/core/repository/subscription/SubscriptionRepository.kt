package app.android.client.shared.core.repository.subscription

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import uk.co.disciplemedia.disciple.core.service.subscription.SubscriptionService
import uk.co.disciplemedia.disciple.core.service.subscription.dto.OwnedProductsDto

class SubscriptionRepository(private val service: SubscriptionService) {
    private val subscribed = BehaviorSubject.createDefault(false)

    fun ownedProducts(): Single<OwnedProductsDto> = service.ownedProducts().doOnSuccess { subscribed.onNext(it.subscribed) }

    /** Whether the user has a paid subscription, as the server last said with the owned products, and its changes. */
    fun isSubscribed(): Boolean = subscribed.value == true

    fun subscriptionChanges(): Observable<Boolean> = subscribed
}
