/*
 * Declares the two analytics endpoints that AnalyticsRepository calls. Both return a Completable,
 * so only success or failure comes back.
 */
package uk.co.disciplemedia.disciple.core.service.analytics

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticsService {
    /**
     * The Any? values allow null entries, such as a null user_id.
     */
    @POST("api/v1/analytics/events")
    fun sendEvent(@Body event: Map<String, @JvmSuppressWildcards Any?>): Completable

    /**
     * Form-encoded: post_id and every metadata pair become form fields, and the event type fills
     * the path.
     */
    @FormUrlEncoded
    @POST("api/v1/analytics/{eventType}")
    fun sendAnalyticsEvent(
        @Path("eventType") eventType: String,
        @Field("post_id") postId: String,
        @FieldMap metadata: Map<String, String>
    ): Completable
}
