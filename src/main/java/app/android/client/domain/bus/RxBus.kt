package app.android.client.domain.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide bus: each listener follows the events of one class.
 */
object RxBus {
    private val events = PublishSubject.create<Any>()

    fun send(event: Any) = events.onNext(event)

    fun <T> observe(type: Class<T>): Observable<T> = events.ofType(type)
}
