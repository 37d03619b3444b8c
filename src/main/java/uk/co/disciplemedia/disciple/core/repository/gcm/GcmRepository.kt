package uk.co.disciplemedia.disciple.core.repository.gcm

import rx.Observable
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService

/**
 * Tells the server where to push to this installation.
 */
class GcmRepository(private val service: GcmService) {

    fun registerForPush(installationId: String, platform: String, token: String): Observable<Void> =
        service.registerForPush(mapOf("installation_id" to installationId, "platform" to platform, "token" to token))
}
