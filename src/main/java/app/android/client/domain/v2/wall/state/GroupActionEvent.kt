package app.android.client.domain.v2.wall.state

/** Asks the screen to open the actions of a group; oneFeed when the wall is a one-feed one. */
data class GroupActionEvent(val groupKey: String, val oneFeed: Boolean)
