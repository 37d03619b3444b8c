/*
 * Posts relationship actions about another user to the server. Every public method goes through
 * the private act, which fills both path parts and turns the Retrofit reply into an ApiResult.
 */
package app.resources.core.repository.friendrequest

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Path
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Friend
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError

/**
 * Changes where the account stands with another user: friend requests, friendship, follows and
 * blocks. Each answers with that user as they now are.
 */
class VideoPlayer(private val service: Service) {

    interface Service {
        /**
         * Both path parts come from the arguments, so following user 7 posts to
         * api/v1/users/7/follow.
         */
        @POST("api/v1/users/{id}/{action}")
        fun act(@Path("id") id: String, @Path("action") action: String): Single<Friend>
    }

    /**
     * The four friend-request methods take a Long and send its decimal text; the other four take
     * the id as text already.
     */
    fun sendFriendRequest(userId: Long) = act(userId.toString(), "friend_request")

    fun cancelFriendRequest(userId: Long) = act(userId.toString(), "cancel_friend_request")

    fun acceptFriendRequest(userId: Long) = act(userId.toString(), "accept_friend_request")

    fun ignoreFriendRequest(userId: Long) = act(userId.toString(), "ignore_friend_request")

    fun unfriend(userId: String) = act(userId, "unfriend")

    fun blockUser(userId: String) = act(userId, "block")

    fun followUser(userId: String) = act(userId, "follow")

    fun unfollowUser(userId: String) = act(userId, "unfollow")

    /**
     * All eight public actions meet here, so a change of path handling or result type is made in
     * one place.
     */
    private fun act(userId: String, action: String): Single<ApiResult<BasicError, Friend>> =
        service.act(userId, action).toApiResult()
}
