/*
 * Wraps the groups service calls as ApiResult singles, and makes reset() push the full group list
 * onto a publish subject.
 */
package app.android.client.shared.core.repository.groups

import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.paging.ListSource
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.disciplemedia.disciple.core.service.groups.GroupsService

/**
 * The groups: one by its key, its membership requests, and the list of groups that reset()
 * fetches again, its rows going out on groupListEntries().
 */
class GroupsRepository(private val service: GroupsService) {
    /**
     * Not replayed: a subscriber added after reset() emits misses that list until the next reset.
     */
    private val entries = PublishSubject.create<ListSource<GroupListEntry>>()

    fun groupListEntries(): Observable<ListSource<GroupListEntry>> = entries

    fun reset() {
        // Fire-and-forget: the subscription is not kept and an Error result is ignored. Only a
        // success emits FirstPage, holding one GroupItem per group followed by a single
        // GroupFooter, so two groups give three rows.
        service.groups().toApiResult().subscribe { result ->
            result.onSuccess { groups ->
                entries.onNext(ListSource.FirstPage(groups.map { GroupListEntry.GroupItem(it) } + GroupListEntry.GroupFooter))
            }
        }
    }

    fun getGroup(key: String): Single<ApiResult<BasicError, Group>> = service.group(key).toApiResult()

    fun getMembershipRequests(key: String): Single<ApiResult<BasicError, GroupMembershipRequestsResponse>> =
        service.membershipRequests(key).toApiResult()
}
