package app.android.client.domain.v2.components.widgets.invite

interface InviteWallWidgetListener {
    fun onInviteClicked(inviteWallWidgetVM: InviteWallWidgetVM)
}

/**
 * The wall's card that invites members; a click reaches the listener.
 */
class InviteWallWidgetVM(private val listener: InviteWallWidgetListener) {
    fun onInviteClicked() = listener.onInviteClicked(this)
}
