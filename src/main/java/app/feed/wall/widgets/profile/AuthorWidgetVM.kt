package app.feed.wall.widgets.profile

import android.graphics.Bitmap

/**
 * Told of the taps on a user's wall header. A wall handles the taps that it offers and leaves the
 * others as they are.
 */
interface AuthorWidgetListener {
    fun onAccountClick(vm: AuthorWidgetVM) {}
    fun onViewProfile(vm: AuthorWidgetVM) {}
    fun onOpenChat(vm: AuthorWidgetVM) {}
    fun onOpenConversation(vm: AuthorWidgetVM) {}
    fun onUnfriend(vm: AuthorWidgetVM) {}
    fun onFollow(vm: AuthorWidgetVM) {}
    fun onUnfollow(vm: AuthorWidgetVM) {}
    fun onBlock(vm: AuthorWidgetVM) {}
    fun onSendRequest(vm: AuthorWidgetVM) {}
    fun onCancelRequest(vm: AuthorWidgetVM) {}
    fun onAcceptRequest(vm: AuthorWidgetVM) {}
    fun onIgnoreRequest(vm: AuthorWidgetVM) {}
}

/**
 * The header of the wall of the user of id: their name and avatar and, for another user, where the
 * account stands with them (friendStatus stays null on the account's own wall).
 */
class AuthorWidgetVM(val id: String, val listener: AuthorWidgetListener) {
    var name = ""
    var avatarUrl: String? = null
    var avatar: Bitmap? = null
    var friendStatus: String? = null
    var following = false
    var messagingEnabled = false
}

interface CustomFieldsListener {
    fun onFieldClick(vm: CustomFieldVM, value: String)
}

/**
 * The custom fields of the user of id under their header: each field's name and that user's value,
 * and the icon of a value that is a link to a known site.
 */
class CustomFieldVM(val id: String, val listener: CustomFieldsListener) {
    var fields: List<Triple<String, String, String?>> = emptyList()
}
