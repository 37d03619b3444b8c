/*
 * Declares the push registration POST. The map becomes the JSON body, and the response carries no
 * data.
 */
package uk.co.disciplemedia.disciple.core.service.gcm

import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface GcmService {
    @POST("api/v1/push_registrations")
    fun registerForPush(@Body registration: Map<String, String>): Observable<Void>
}
