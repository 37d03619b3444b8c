package app.android.client.domain.v2.wall.adapter

import app.android.client.domain.v2.components.widgets.grouplist.GroupListVM
import app.android.client.domain.v2.components.widgets.invite.InviteWallWidgetVM
import app.android.client.domain.v2.components.widgets.loading.LoadingVM
import app.adapter.Identifiable
import app.wall.digest.EmailDigestViewModel
import app.wall.post.PostPresenter
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry

/**
 * A row of a wall: a post, or one of the wall's own cards.
 */
sealed class WallItem : Identifiable {
    class Post(val postVM: PostPresenter) : WallItem() {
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

    class EmptyPlaceholder : WallItem() {
        override val id = "EMPTY_PLACEHOLDER"
    }

    class LoadingFooter(val loadingVM: LoadingVM) : WallItem() {
        override val id = "LOADING_FOOTER"
    }
}
