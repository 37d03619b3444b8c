/*
 * Defines the closed set of wall rows and the id that each one exposes for matching rows across
 * list updates. Posts take their id from the presenter's current postId, and the digest card takes
 * its id from its view model; every other row returns a fixed constant. The header and
 * custom-field rows also copy account, friend or field data into the widget view model they wrap.
 */
package app.android.client.domain.v2.wall.adapter

import app.android.client.domain.v2.components.widgets.grouplist.GroupListVM
import app.android.client.domain.v2.components.widgets.invite.InviteWallWidgetVM
import app.android.client.domain.v2.components.widgets.loading.LoadingVM
import app.adapter.Identifiable
import app.feed.wall.widgets.profile.AuthorWidgetVM
import app.feed.wall.widgets.profile.CustomFieldVM
import android.graphics.Bitmap
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Account
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomUserField
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomValue
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Friend
import app.wall.digest.EmailDigestViewModel
import app.wall.post.PostPresenter
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry

/**
 * A row of a wall: a post, or one of the wall's own cards.
 */
sealed class WallItem : Identifiable {
    class Post(val postVM: PostPresenter) : WallItem() {
        /**
         * The id is read on each access, so it follows later postId changes; an unset postId gives
         * the empty string.
         */
        override val id: String get() = postVM.postId.value ?: ""
    }

    class EmailDigest(val emailDigestWallWidgetVM: EmailDigestViewModel) : WallItem() {
        override val id: String get() = emailDigestWallWidgetVM.id
    }

    class GroupList(val groupListVM: GroupListVM) : WallItem() {
        override val id = "GROUP_LIST"

        fun updateEntries(entries: List<GroupListEntry>) = groupListVM.updateEntries(entries)
    }

    class InviteWidget(val inviteWallWidgetVM: InviteWallWidgetVM) : WallItem() {
        override val id = "INVITE_WIDGET"
    }

    /** The header of a user's wall: the account's own, or another user's with where the account stands. */
    class UserAccountHeader(val authorWidgetVM: AuthorWidgetVM) : WallItem() {
        override val id = "USER_HEADER"

        /**
         * Copies the name, avatar URL and messaging flag; friend status and following are left as
         * they were.
         */
        fun update(account: Account, messagingEnabled: Boolean) = with(authorWidgetVM) {
            name = account.displayName
            avatarUrl = account.avatarUrl
            this.messagingEnabled = messagingEnabled
        }

        /**
         * Copies everything that the account overload does, plus friend status and following.
         */
        fun update(friend: Friend, messagingEnabled: Boolean) = with(authorWidgetVM) {
            name = friend.name
            avatarUrl = friend.avatarUrl
            friendStatus = friend.friendStatus
            following = friend.following
            this.messagingEnabled = messagingEnabled
        }

        fun updateAvatar(bitmap: Bitmap) {
            authorWidgetVM.avatar = bitmap
        }
    }

    /** A user's custom fields: each field that they filled, with the icon of its value's kind. */
    class CustomFieldsLayout(val customFieldVM: CustomFieldVM) : WallItem() {
        override val id = "CUSTOM_FIELDS"

        fun update(fields: List<CustomUserField>, values: List<CustomValue>, urlIcons: Map<String, String>) {
            // Keeps each field that has a value with a matching fieldId, taking the first such
            // value; fields without one are dropped. The icon is the value of the first urlIcons
            // entry whose key prefixes the value, else null: with the key "tw:", the value
            // "tw:alice" gets that icon and "alice" gets null.
            customFieldVM.fields = fields.mapNotNull { field ->
                values.firstOrNull { it.fieldId == field.id }?.let { value ->
                    Triple(field.name, value.value, urlIcons.entries.firstOrNull { value.value.startsWith(it.key) }?.value)
                }
            }
        }
    }

    class EmptyPlaceholder : WallItem() {
        override val id = "EMPTY_PLACEHOLDER"
    }

    class LoadingFooter(val loadingVM: LoadingVM) : WallItem() {
        override val id = "LOADING_FOOTER"
    }
}
