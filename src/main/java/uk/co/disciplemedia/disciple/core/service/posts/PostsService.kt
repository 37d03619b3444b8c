/*
 * Declares four paged feeds (a group's, a hashtag's, the one feed and a user's), plus fetching and
 * deleting a single post.
 */
package uk.co.disciplemedia.disciple.core.service.posts

import app.domain.post.Post
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's posts; a page names the cursor of the next one, or none at the end.
 */
interface PostsService {
    /**
     * To fetch the following page, pass next back as after; a null next means there are no more
     * pages.
     */
    class Page(val posts: List<Post>, val next: String?)

    /**
     * sort is the server's name for the order, passed as a plain string. max caps the page size.
     */
    @GET("api/v1/groups/{group}/posts")
    fun groupPosts(@Path("group") group: String, @Query("sort") sort: String, @Query("after") after: String, @Query("max") max: Int): Single<Page>

    /**
     * The hashtag and one-feed calls take no max, so the server chooses their page size.
     */
    @GET("api/v1/hashtags/posts")
    fun hashtagPosts(@Query("tag") tag: String, @Query("after") after: String): Single<Page>

    @GET("api/v1/one_feed/posts")
    fun oneFeed(@Query("after") after: String): Single<Page>

    @GET("api/v1/users/{id}/posts")
    fun userPosts(@Path("id") userId: String, @Query("after") after: String, @Query("max") max: Int): Single<Page>

    @GET("api/v1/posts/{id}")
    fun post(@Path("id") id: Long): Single<Post>

    /**
     * post takes a Long id but deletePost takes a String, so a caller holding the id for one call
     * must convert it for the other.
     */
    @DELETE("api/v1/posts/{id}")
    fun deletePost(@Path("id") id: String): Completable
}
