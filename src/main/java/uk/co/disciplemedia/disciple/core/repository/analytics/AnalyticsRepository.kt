/*
 * Builds request payloads for the analytics endpoints and passes every resulting Completable to
 * post, which runs it on the io scheduler. The first two senders share one JSON endpoint and
 * differ only in whether user_id is present. The third sends a form to a path named by the event
 * type.
 */
package uk.co.disciplemedia.disciple.core.repository.analytics

import android.util.Log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import uk.co.disciplemedia.disciple.core.repository.analytics.model.EventType
import uk.co.disciplemedia.disciple.core.service.analytics.AnalyticsService
import uk.co.disciplemedia.disciple.core.service.analytics.dto.EventDto

/**
 * Posts analytics events to the server in the background; a failed post is logged and dropped.
 */
class AnalyticsRepository(private val service: AnalyticsService) {

    /**
     * A null userId is still put into the map under user_id.
     */
    fun sendEvent(userId: String?, event: EventDto, appBuild: String, osVersion: String) {
        post(service.sendEvent(mapOf("user_id" to userId, "event" to event, "app_build" to appBuild, "os_version" to osVersion)))
    }

    /**
     * Leaves the user_id key out entirely.
     */
    fun sendEventWithoutId(event: EventDto, appBuild: String, osVersion: String) {
        post(service.sendEvent(mapOf("event" to event, "app_build" to appBuild, "os_version" to osVersion)))
    }

    fun sendAnalyticsEvent(eventType: EventType, postId: String, metadata: Map<String, String>) {
        post(service.sendAnalyticsEvent(eventType.value, postId, metadata))
    }

    /**
     * Fire and forget: the Disposable is dropped, so callers cannot cancel a request, and a
     * failure is only logged.
     */
    private fun post(request: Completable) {
        request.subscribeOn(Schedulers.io())
            .subscribe({}, { Log.w("AnalyticsRepository", "Event not sent", it) })
    }
}
