package app.android.client.shared.core.repository.hashtags

class HashtagsRepository
