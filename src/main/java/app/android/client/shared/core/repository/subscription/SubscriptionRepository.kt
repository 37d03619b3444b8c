package app.android.client.shared.core.repository.subscription

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether the user has a paid subscription, and its changes.
 */
class SubscriptionRepository {
    private val subscribed = BehaviorSubject.createDefault(false)

    fun isSubscribed(): Boolean = subscribed.value == true

    fun subscriptionChanges(): Observable<Boolean> = subscribed
}
