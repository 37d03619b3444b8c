package app.android.client.domain

import app.android.client.shared.core.repository.posts.PostRaw

/**
 * Sent on the RxBus when a post changed, so the walls that show it fetch it again.
 */
class PostEvent(val post: PostRaw)
