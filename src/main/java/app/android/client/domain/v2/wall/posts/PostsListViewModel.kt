/*
 * Deletes posts through the posts repository and announces each success on deletedPostIds, so
 * observers learn which id went; a failure instead sets the error text on the shared message
 * LiveData. openGroup is a subject that any holder can both emit group keys into and observe.
 */
package app.android.client.domain.v2.wall.posts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.android.client.domain.v2.feed.menu.WallMenuViewModel
import app.android.client.domain.v2.haptic.Haptic
import app.android.client.shared.core.kernel.disposable.DisposableHost
import app.android.client.shared.core.kernel.message.MessageHost
import app.android.client.shared.core.repository.account.AccountRepository
import app.android.client.shared.core.repository.posts.PostsRepository
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade
import uk.co.disciplemedia.analytics.FeedType

/**
 * What the posts of a wall do beyond showing: deleting one, and opening a group that one names.
 */
class PostsListViewModel(
    context: Context,
    analyticsEventsFacade: AnalyticsEventsFacade,
    postsV2Cache: PostsV2Cache,
    haptic: Haptic,
    wallMenuViewModel: WallMenuViewModel,
    private val message: MutableLiveData<MessageHost.Message>,
    private val disposableHost: DisposableHost,
    private val postsRepository: PostsRepository,
    accountRepository: AccountRepository,
    isDetail: Boolean,
    feedType: FeedType,
    groupKey: String
) {
    /**
     * These are publish subjects: observers only get values sent after they subscribe, and nothing
     * is replayed.
     */
    private val deletedPostIds = PublishSubject.create<String>()
    private val openGroup = PublishSubject.create<String>()

    fun deletedPostIds(): Observable<String> = deletedPostIds

    fun openGroup(): Subject<String> = openGroup

    fun deletePost(postId: String) {
        // The id is emitted only after the server call completes. message.value is set on the main
        // thread, where the Completable from deletePost delivers, and a failure without a message
        // falls back to toString. Clearing the trash disposes a delete that is still in flight.
        disposableHost.trash.add(postsRepository.deletePost(postId).subscribe({ deletedPostIds.onNext(postId) },
            { message.value = MessageHost.Message(it.message ?: it.toString()) }))
    }
}
