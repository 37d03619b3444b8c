/*
 * Declares the account endpoints as RxJava Singles. Both writes answer with the updated Account,
 * so a caller can replace its copy from the response.
 */
package uk.co.disciplemedia.disciple.core.service.account

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Account
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomUserField

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface AccountService {
    @GET("api/v1/account")
    fun account(): Single<Account>

    /**
     * Values may be null. The map is serialized as the JSON body.
     */
    @PUT("api/v1/account/marketing_preferences")
    fun updateMarketingPreferences(@Body preferences: Map<String, @JvmSuppressWildcards Boolean?>): Single<Account>

    @GET("api/v1/account/custom_fields")
    fun customUserFields(): Single<ArrayList<CustomUserField>>

    /**
     * The body is sent as it is, so its media type comes from the RequestBody that the caller
     * builds.
     */
    @PUT("api/v1/account/avatar")
    fun uploadAvatar(@Body image: RequestBody): Single<Account>
}
