package uk.co.disciplemedia.disciple.core.repository.posts.model.value

/** The order of a group's posts; value is the server's name for it. */
enum class SortType(val value: String) { HOTTEST("hottest"), RECENT("recent") }
