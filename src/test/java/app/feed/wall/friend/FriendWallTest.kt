package app.feed.wall.friend

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.android.client.domain.v2.wall.adapter.WallItem
import app.comment.link.LinkHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule
import server.StandInServerRule.await
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor
import uk.co.disciplemedia.disciple.core.repository.conversation.model.Conversation
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2

@RunWith(RobolectricTestRunner::class)
class FriendWallTest {
    @get:Rule
    val rule = StandInServerRule()

    private lateinit var activity: MainActivity

    private fun open(intent: Intent): FriendWallViewModel {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val wall = (activity.supportFragmentManager.fragments[0] as WallFragmentV2).viewModel as FriendWallViewModel
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        return wall
    }

    private fun userWall(id: String) =
        open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_USER_ID, id))

    private val FriendWallViewModel.header get() = (wallItems[0] as WallItem.UserAccountHeader).authorWidgetVM

    private fun FriendWallViewModel.act(action: FriendWallViewModel.() -> Unit): String {
        val messages = titleSubject.test()
        action()
        await { messages.valueCount() == 1 }
        return messages.values()[0]
    }

    @Test
    fun aDeepLinkToAUserShowsTheirWallHeaderFieldsAndPosts() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LinkHandler.openLink("/users/2", from, DeepLinkExecutor(), false, false, false, 0)
        val wall = open(shadowOf(from).nextStartedActivity)
        await { wall.wallItems.any { it is WallItem.Post } && wall.customFields.isNotEmpty() }
        assertEquals("Ben", wall.header.name)
        assertEquals("friends", wall.header.friendStatus)
        assertEquals(listOf(Triple("Home town", "York", null)), (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.fields)
        assertEquals(listOf("2"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        val screen = mutableListOf<String>()
        fun read(view: View) {
            if (view is TextView) screen.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { read(view.getChildAt(it)) }
        }
        read(activity.supportFragmentManager.fragments[0].requireView())
        assertEquals(listOf("Ben (friends)", "Home town: York", "Ben: Tour dates are out"), screen)
    }

    @Test
    fun theHeaderOpensChatProfileAndConversation() {
        val wall = userWall("2")
        val chat = wall.openChatSubject.test()
        val profile = wall.openProfileSubject.test()
        val conversation = wall.conversationSubject.test()
        wall.header.listener.onOpenChat(wall.header)
        wall.header.listener.onViewProfile(wall.header)
        wall.header.listener.onOpenConversation(wall.header)
        await { conversation.valueCount() == 1 }
        chat.assertValue("2" to "Ben")
        profile.assertValue("2" to "Ben")
        conversation.assertValue(Conversation("1", listOf("2")))
    }

    @Test
    fun friendshipActionsReachTheServerPublishTheirMessageAndReloadTheHeader() {
        val wall = userWall("3")
        val user = rule.server.users.getValue("3")
        assertEquals("Friend request accepted", wall.act { acceptFriendRequest() })
        await { wall.header.friendStatus == "friends" }
        assertEquals("Cara Moss is no longer your friend", wall.act { unfriendUser() })
        assertEquals("Friend request sent", wall.act { sendFriendRequest() })
        await { wall.header.friendStatus == "request_sent" }
        assertEquals("Friend request cancelled", wall.act { cancelFriendRequest() })
        user.addProperty("friendStatus", "request_received")
        assertEquals("Friend request ignored", wall.act { ignoreFriendRequest() })
        assertEquals("none", user.get("friendStatus").asString)
        assertEquals("Following on for Cara Moss", wall.act { followUser() })
        await { wall.header.following }
        assertEquals("Following off for Cara Moss", wall.act { unfollowUser() })
        val blocked = wall.statusSubject.test()
        assertEquals("User blocked", wall.act { blockUser() })
        blocked.assertValue("Cara Moss")
        assertEquals(true, user.get("blocked").asBoolean)
    }

    @Test
    fun aFailedRequestPublishesItsErrorMessageAndKeepsTheHeader() {
        val wall = userWall("2")
        assertEquals("The friend request could not be changed", wall.act { acceptFriendRequest() })
        assertEquals("The friend request could not be ignored", wall.act { ignoreFriendRequest() })
        assertEquals("friends", rule.server.users.getValue("2").get("friendStatus").asString)
    }
}
