package app.android.client.domain

import app.domain.post.PostMetadata

/**
 * Sent on the RxBus when a post changed, so the walls that show it fetch it again.
 */
class PostEvent(val post: PostMetadata)
