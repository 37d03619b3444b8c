package uk.co.disciplemedia.disciple.core.repository.gcm

import rx.Observable
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService

/**
 * Tells the server where to push to this installation.
 */
class GcmRepository(private val service: GcmService) {

    /**
     * Makes the call on the caller's thread, so that a failure (no connection, or an error status) is
     * thrown here to the caller; a subscriber without an error handler would not see it otherwise.
     */
    fun registerForPush(installationId: String, platform: String, token: String): Observable<Void> =
        Observable.from(service.registerForPush(mapOf("installation_id" to installationId, "platform" to platform, "token" to token))
            .toList().toBlocking().single())
}
