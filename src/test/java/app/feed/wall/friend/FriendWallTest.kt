/*
 * Exercises the friend wall, a WallFragmentV2 in MainActivity opened for another user by the
 * user-id extra or a deep link, whose view model is a FriendWallViewModel. start builds the screen
 * without waiting, open also waits for the header item, and act takes one header-menu action and
 * returns the toast that answers it. Tests check what the rows show, what the view model's
 * subjects emit, and how the rule's server records friendship, follow and block changes.
 */
package app.feed.wall.friend

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.android.client.domain.v2.wall.adapter.WallItem
import app.android.client.domain.v2.wall.state.LoadingState
import app.comment.link.LinkHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServerRule
import server.StandInServerRule.await
import server.StandInServerRule.headerMenu
import server.StandInServerRule.rows
import server.StandInServerRule.texts
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor
import uk.co.disciplemedia.disciple.core.repository.conversation.model.Conversation
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2

@RunWith(RobolectricTestRunner::class)
class FriendWallTest {
    @get:Rule
    val rule = StandInServerRule()

    private lateinit var activity: MainActivity

    /** Starts the screen of the intent, and gives its wall without waiting for it to load. */
    private fun start(intent: Intent): FriendWallViewModel {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return (activity.supportFragmentManager.fragments[0] as WallFragmentV2).viewModel as FriendWallViewModel
    }

    private fun open(intent: Intent): FriendWallViewModel {
        val wall = start(intent)
        // Waiting for the header lets callers cast wallItems[0] through the header extension
        // below.
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        return wall
    }

    private fun userIntent(id: String) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_USER_ID, id)

    private fun userWall(id: String) = open(userIntent(id))

    private val FriendWallViewModel.header get() = (wallItems[0] as WallItem.UserAccountHeader).authorWidgetVM

    /**
     * A getter, so it always reads the rows of the activity started last.
     */
    private val screen get() = rows(activity.supportFragmentManager.fragments[0])

    /** Takes the header menu's action of that title, and gives the toast that answers it. */
    private fun act(title: Int): String {
        // The count is taken before the action, so a toast shown earlier can't end the wait.
        val shown = ShadowToast.shownToastCount()
        headerMenu(activity.supportFragmentManager.fragments[0]).performIdentifierAction(title, 0)
        await { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aDeepLinkToAUserShowsTheirWallHeaderFieldsAndPosts() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The link handler starts an activity from a plain host; that intent alone then builds the
        // MainActivity, so the path must carry the user.
        LinkHandler.openLink("/users/2", from, DeepLinkExecutor(), false, false, false, 0)
        val wall = open(shadowOf(from).nextStartedActivity)
        await { wall.wallItems.any { it is WallItem.Post } && wall.customFields.isNotEmpty() }
        assertEquals("Ben", wall.header.name)
        assertEquals("friends", wall.header.friendStatus)
        assertEquals(listOf(Triple("Home town", "York", null)), (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.fields)
        assertEquals(listOf("2"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        // Only the first line of each row's text is compared, so a post's time on the next line is
        // left out.
        assertEquals(listOf("Ben (friends)", "Home town: York", "Ben: Tour dates are out"), texts(screen).map { it.substringBefore("\n") })
        assertEquals("Ben", activity.title)
    }

    @Test
    fun theHeaderMenuOffersTheActionsForWhereTheUserStandsAndOpensChatProfileAndConversation() {
        val wall = userWall("2")
        val menu = headerMenu(activity.supportFragmentManager.fragments[0])
        assertEquals(listOf("Send friend request", "Cancel friend request", "Accept friend request", "Ignore friend request",
            "Unfriend", "Unfollow", "Block", "Send a message", "Chat", "View profile"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // All three subjects are subscribed before any menu action, so each action's value is
        // captured.
        val chat = wall.openChatSubject.test()
        val profile = wall.openProfileSubject.test()
        val conversation = wall.conversationSubject.test()
        menu.performIdentifierAction(R.string.open_chat, 0)
        menu.performIdentifierAction(R.string.view_profile, 0)
        menu.performIdentifierAction(R.string.open_conversation, 0)
        // Chat and profile are asserted right away; only the conversation is awaited before
        // checking.
        await { conversation.valueCount() == 1 }
        chat.assertValue("2" to "Ben")
        profile.assertValue("2" to "Ben")
        // The conversation has id "1" and one participant, the user "2".
        conversation.assertValue(Conversation("1", listOf("2")))
    }

    @Test
    fun friendshipActionsFromTheMenuReachTheServerAndAnswerWithAToast() {
        val wall = userWall("2")
        val user = rule.server.users.getValue("2")
        // Each act waits for its own toast, so the actions reach the server one after another.
        assertEquals("Ben is no longer your friend", act(R.string.unfriend))
        assertEquals("Friend request sent", act(R.string.send_friend_request))
        // The toast alone doesn't prove the header changed, so the new status is awaited
        // separately.
        await { wall.header.friendStatus == "request_sent" }
        assertEquals("Friend request cancelled", act(R.string.cancel_friend_request))
        // After a cancel the server's user object holds "none", read straight from its JSON.
        assertEquals("none", user.get("friendStatus").asString)
        assertEquals("Following off for Ben", act(R.string.unfollow))
        await { !wall.header.following }
        assertEquals("Following on for Ben", act(R.string.follow))
        await { wall.header.following }
        // Subscribed just before the block, so its single value is the blocked user's name.
        val blocked = wall.statusSubject.test()
        assertEquals("User blocked", act(R.string.block))
        blocked.assertValue("Ben")
        assertEquals(true, user.get("blocked").asBoolean)
    }

    @Test
    fun acceptingARequestShowsTheFriendAndARefusedActionShowsItsError() {
        val wall = userWall("3")
        assertEquals("Friend request accepted", act(R.string.accept_friend_request))
        // The header row shows the status in parentheses after the name, so the accepted request
        // shows as friends there.
        await { texts(screen).contains("Cara Moss (friends)") }
        // A second accept and then an ignore are refused with error toasts, and the status stays
        // friends on both the server and the header.
        assertEquals("The friend request could not be accepted", act(R.string.accept_friend_request))
        assertEquals("The friend request could not be ignored", act(R.string.ignore_friend_request))
        assertEquals("friends", rule.server.users.getValue("3").get("friendStatus").asString)
        assertEquals("friends", wall.header.friendStatus)
    }

    @Test
    fun aUserWhoCantBeLoadedShowsTheErrorAndStopsLoading() {
        // start, not open: an unknown user never gets a header, so open would wait forever.
        val wall = start(userIntent("99"))
        await { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        // Loading must end even though the load failed.
        assertEquals(LoadingState.NOT_LOADING, wall.loadingState.value)
    }
}
