/*
 * Fetches followed hashtags through the service as an ApiResult: the call runs on the io
 * scheduler, answers on the main thread, and failures arrive as Error values.
 */
package app.android.client.shared.core.repository.hashtags

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.service.hashtags.HashtagsService

/** A hashtag, written with its '#'. */
class Hashtag(val text: String)

class HashtagsRepository(private val service: HashtagsService) {
    fun getFollowedHashtags(): Single<ApiResult<BasicError, List<Hashtag>>> = service.followedHashtags().toApiResult()
}
