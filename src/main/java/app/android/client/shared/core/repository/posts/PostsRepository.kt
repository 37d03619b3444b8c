package app.android.client.shared.core.repository.posts

class PostsRepository
