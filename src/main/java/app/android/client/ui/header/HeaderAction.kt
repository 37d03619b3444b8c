package app.android.client.ui.header

/**
 * The action button of a wall's header, and the key that it acts on.
 */
class HeaderAction(val kind: Kind, val key: String) {
    enum class Kind { none, follow, unfollow }
}
