package app.android.client.shared.core.kernel.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's events, from where they happen to the screens that follow them.
 */
class EventBus {
    private val events = PublishSubject.create<BusEvent>()

    fun events(): Observable<BusEvent> = events

    fun post(event: BusEvent) = events.onNext(event)
}
