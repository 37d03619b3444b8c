package app.android.client.shared.core.repository.posts.cache

/** The posts that a wall keeps between its screens. */
class PostsV2Cache
