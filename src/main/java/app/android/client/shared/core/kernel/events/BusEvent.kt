package app.android.client.shared.core.kernel.events

/**
 * What happened in the app to a group, keyed by the group's screen name.
 */
sealed class BusEvent(private val groupKey: String) {
    class MembershipChanged(groupKey: String) : BusEvent(groupKey)
    class PostCreated(groupKey: String) : BusEvent(groupKey)
    class PostsUpdated(groupKey: String) : BusEvent(groupKey)

    fun isFor(key: String) = groupKey == key
}
