/*
 * Fetches one other user's account by id and converts the Retrofit Single into one of ApiResult
 * over BasicError and Friend through toApiResult.
 */
package app.resources.core.repository.friendaccount

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Friend
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError

/**
 * Other users' accounts, as the signed-in account sees them.
 */
class Timeline(private val service: Service) {

    interface Service {
        /**
         * The id goes into the path as given, so the user id 42 requests api/v1/users/42.
         */
        @GET("api/v1/users/{id}")
        fun user(@Path("id") id: String): Single<Friend>
    }

    fun getFriendAccount(userId: String): Single<ApiResult<BasicError, Friend>> = service.user(userId).toApiResult()
}
