package app.resources.core.repository.conversations

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.repository.conversation.model.Conversation

/**
 * The account's private conversations with other users.
 */
class Analytics(private val service: Service) {

    interface Service {
        @POST("api/v1/conversations")
        fun conversation(@Body users: Map<String, @JvmSuppressWildcards List<Long>>): Single<Conversation>
    }

    /** The conversation with just these users, started when there is none yet. */
    fun getConversations(userIds: List<Long>): Single<ApiResult<BasicError, Conversation>> =
        service.conversation(mapOf("userIds" to userIds)).toApiResult()
}
