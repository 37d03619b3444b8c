package app.android.client.ui.header

import uk.co.disciplemedia.ui.common.LeftIconMode

/**
 * What a wall's header shows: its title, whether it stands at the top level, the invite button,
 * the action button and the left icon.
 */
class HeaderState(val title: String, val subscribed: Boolean, val topLevel: Boolean) {
    var inviteVisible = false
        private set
    var action: HeaderAction? = null
        private set
    var leftIconMode = LeftIconMode.NONE
        private set
    /** On a user's wall: whether the labels show, and the group part (when the user has custom fields). */
    var showLabels = false
        private set
    var showGroup = false
        private set

    fun setShowLabels(show: Boolean) {
        showLabels = show
    }

    fun setShowGroup(show: Boolean) {
        showGroup = show
    }

    fun setInviteVisible(visible: Boolean) {
        inviteVisible = visible
    }

    fun setAction(action: HeaderAction) {
        this.action = action
    }

    fun setLeftIconMode(mode: LeftIconMode) {
        leftIconMode = mode
    }

    companion object {
        fun of(topLevel: Boolean) = HeaderState("", false, topLevel)

        fun forGroup(key: String) = HeaderState(key, false, false)

        fun forFeed(title: String, subscribed: Boolean, forceTopLevel: Boolean) = HeaderState(title, subscribed, forceTopLevel)
    }
}
