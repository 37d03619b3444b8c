/*
 * Keeps one active paged query. Each load call stores its page function and fetches afresh, while
 * loadNextPage reuses that function with the stored next cursor. Results build up in items and go
 * out as FirstPage, NextPage or Loading, and failures go to errors(). Starting any request
 * disposes the previous one, so only the latest query's results arrive.
 */
package app.android.client.shared.core.repository.posts

import app.domain.post.Post
import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.paging.ListSource
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.service.posts.PostsService

/**
 * The posts of the wall being shown: a load starts a list over, the next page adds to it, and
 * each state of the list goes out on posts(), each failure on errors().
 */
class PostsRepository(private val service: PostsService) {
    private val posts = PublishSubject.create<ListSource<Post>>()
    private val errors = PublishSubject.create<BasicError>()
    private var items: List<Post> = emptyList()
    private var page: (String) -> Single<PostsService.Page> = { Single.never() }
    private var next: String? = null
    private var request: Disposable? = null

    fun posts(): Observable<ListSource<Post>> = posts

    fun errors(): Observable<BasicError> = errors

    fun loadPosts(group: String, sort: String, after: String, max: Int) =
        load(after) { service.groupPosts(group, sort, it, max) }

    /** The posts of the user of userId, size to a page. */
    fun loadUserPosts(userId: String, size: Int) = load("") { service.userPosts(userId, it, size) }

    fun getPostsWithHashtag(hashtag: String) = load("") { service.hashtagPosts(hashtag, it) }

    fun getOneFeed() = load("") { service.oneFeed(it) }

    fun hasNextPage() = next != null

    fun loadNextPage() {
        // A null cursor means there is no further page, so nothing is emitted. The Loading state
        // carries the current items, so the list keeps showing them.
        next?.let { after ->
            posts.onNext(ListSource.Loading(items))
            request(after, false)
        }
    }

    fun getPost(id: Long): Single<ApiResult<BasicError, Post>> = service.post(id).toApiResult()

    fun deletePost(id: String): Completable =
        service.deletePost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun load(after: String, page: (String) -> Single<PostsService.Page>) {
        // Replacing the page function before the request makes later loadNextPage calls follow
        // this query.
        this.page = page
        request(after, true)
    }

    private fun request(after: String, first: Boolean) {
        request?.dispose()
        // Subscribes on io with no observeOn, so items, next and the emissions are all set on a
        // background thread. A failure leaves items and next unchanged.
        request = page(after).subscribeOn(Schedulers.io()).subscribe({ result ->
            items = if (first) result.posts else items + result.posts
            next = result.next
            posts.onNext(if (first) ListSource.FirstPage(items) else ListSource.NextPage(items))
        }, { errors.onNext(BasicError(it.message ?: it.toString(), it)) })
    }
}
