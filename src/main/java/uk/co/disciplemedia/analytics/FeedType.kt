package uk.co.disciplemedia.analytics

/** The kind of wall that a post was seen on. */
enum class FeedType { group, hashtag }
