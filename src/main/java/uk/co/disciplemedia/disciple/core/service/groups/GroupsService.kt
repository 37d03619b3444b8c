/*
 * Declares the group endpoints as RxJava calls. Each per-group call addresses its group by key in
 * the path.
 */
package uk.co.disciplemedia.disciple.core.service.groups

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse

interface GroupsService {
    @GET("api/v1/groups")
    fun groups(): Single<List<Group>>

    /**
     * Retrofit encodes a path value by default, so a hashtag key such as #music is sent with its
     * '#' escaped.
     */
    @GET("api/v1/groups/{key}")
    fun group(@Path("key") key: String): Single<Group>

    @GET("api/v1/groups/{key}/membership_requests")
    fun membershipRequests(@Path("key") key: String): Single<GroupMembershipRequestsResponse>

    /**
     * Returns only completion, so the caller learns whether the server accepted the call and
     * nothing more.
     */
    @POST("api/v1/groups/{key}/opened")
    fun groupOpened(@Path("key") key: String): Completable
}
