/*
 * Declares one call that fetches the hashtags the account follows, as a single list.
 */
package uk.co.disciplemedia.disciple.core.service.hashtags

import app.android.client.shared.core.repository.hashtags.Hashtag
import io.reactivex.Single
import retrofit2.http.GET

interface HashtagsService {
    @GET("api/v1/hashtags/followed")
    fun followedHashtags(): Single<List<Hashtag>>
}
