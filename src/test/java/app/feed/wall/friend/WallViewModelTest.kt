/*
 * Covers WallViewModel on group, one-feed and hashtag walls in two ways: through MainActivity with
 * its WallFragmentV2 and row views, and through view models built directly by wall from the app
 * component's repositories, a key and an optional group. Directly built walls are loaded by
 * calling loadFeed. Tests read wallItems, loadingState, message and the subjects, drive the screen
 * by scrolling and clicks, and check what the rule's server recorded: marketing preferences,
 * analytics events, edited posts and opened groups.
 */
package app.feed.wall.friend

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.android.client.domain.PostEvent
import app.android.client.domain.bus.RxBus
import app.domain.post.PostMetadata
import app.helpers.DateHelper
import org.joda.time.DateTime
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServerRule.rows
import server.StandInServerRule.texts
import uk.co.disciplemedia.actionforhappin.R
import app.android.client.domain.v2.components.widgets.filter.FeedSort
import app.android.client.domain.v2.wall.adapter.WallItem
import app.android.client.domain.v2.wall.state.LoadingState
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache
import app.wall.digest.EmailDigestView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServerRule
import server.StandInServerRule.await
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.application.DiscipleApplication
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.kernel.model.value.MembershipType
import uk.co.disciplemedia.disciple.core.kernel.model.value.UserMembership
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2

@RunWith(RobolectricTestRunner::class)
class WallViewModelTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * single() fails on zero or several wall fragments, so each activity must host exactly one.
     */
    private fun wallOf(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<WallFragmentV2>().single()

    /**
     * Keeps only post ids, skipping the header, digest, invite and other cards.
     */
    private val WallViewModel.postIds get() = wallItems.filterIsInstance<WallItem.Post>().map { it.id }

    @Test
    fun showsTheGroupWallOfTheSettingAndSendsItsAnswersToTheServer() {
        // Started with no extras, the activity shows the home wall.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = wallOf(activity)
        val wall = fragment.viewModel
        // Waiting for the digest card means the posts before it have loaded too.
        await { wall.wallItems.any { it is WallItem.EmailDigest } }

        // a one-feed wall under its group's title: the group list, then the member groups' posts, newest first,
        // each with its time, and the digest third
        assertEquals("Home", activity.title)
        val rows = rows(fragment)
        assertEquals(listOf("Fans", "Insiders"), texts(rows.getChildAt(0)))
        // The time text is built with the app's own DateHelper, so the check doesn't depend on
        // today's clock.
        val posted = DateHelper.getTimeAgo(activity, DateTime("2026-12-12T09:00:00Z"))
        // The newest post's row: author and text with its hashtag on the first line, the time on
        // the second.
        assertEquals("Ada: Rehearsal notes #news\n$posted", (rows.getChildAt(1) as TextView).text.toString())
        assertTrue(rows.getChildAt(2) is EmailDigestView)
        assertEquals(listOf("3", "2", "1"), wall.postIds.take(3))
        // a post without text shows its author and time alone
        assertTrue(texts(rows).any { it.startsWith("Cara Moss\n") })

        // Both clicks reach the server: the digest opt-in button, then the newest post's row.
        rows.getChildAt(2).findViewById<View>(R.id.btn_digest_opt_in).performClick()
        rows.getChildAt(1).performClick()
        val preferences = rule.server.account.getAsJsonObject("marketingPreferences")
        await { preferences.get("globalOptIn").asBoolean && rule.server.analyticsEvents.isNotEmpty() }
        // The server now records the opt-in and that the user may not be asked again.
        assertEquals(false, preferences.get("globalOptInCanAsk").asBoolean)
        val event = rule.server.analyticsEvents[0]
        // The event names post "3", the one in the clicked row, and the feed "home".
        assertEquals(listOf("post_feed_view", "3", "home"), listOf(event["event_type"], event["post_id"], event["feed_id"]))
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_updates_enabled) }
    }

    @Test
    fun theListsEndAPostEventAndAGroupOfTheListReachTheWallAndTheFirstWallKeepsItsPosts() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = wallOf(home)
        val wall = fragment.viewModel
        // The first page holds ten posts.
        await { wall.postIds.size == 10 }
        val rows = rows(fragment)
        val scroll = rows.parent as ScrollView

        // the end of the list brings the next page; a new sort goes back to the top
        scroll.scrollTo(0, rows.height)
        await { wall.postIds.size == 11 && texts(rows).any { it.startsWith("Cara Moss: Last call for the guest list") } }
        ((fragment.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The click must send the list back to the top and leave loading finished.
        await { scroll.scrollY == 0 && wall.loadingState.value == LoadingState.NOT_LOADING }

        // a post that changed is fetched again on its event, and its row shows it as it now is
        rule.server.posts.map { it.asJsonObject }.single { it["id"].asString == "2" }
            .getAsJsonObject("paragraph").addProperty("text", "Tour dates moved")
        // A PostEvent on RxBus for post "2" makes the wall fetch it again.
        RxBus.send(PostEvent(PostMetadata("2")))
        await { texts(rows).any { it.startsWith("Ben: Tour dates moved") } }
        // Saved to compare once the group's screen is closed.
        val homePosts = wall.postIds

        // a group of the list opens its wall: an admin sees who asks to join
        texts(rows.getChildAt(0)).indexOf("Insiders").let { (rows.getChildAt(0) as ViewGroup).getChildAt(it).performClick() }
        val intent = shadowOf(home).nextStartedActivity
        // The click starts an activity with the group's path as its data.
        assertEquals("/groups/insiders", intent.data.toString())
        val insiders = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val insidersWall = wallOf(insiders.get())
        await { insidersWall.viewModel.postIds.isNotEmpty() && texts(insidersWall.requireView()).contains("Asking to join: Sam") }
        assertEquals("Insiders", insiders.get().title)
        // The server saw exactly one group opened, the one clicked.
        assertEquals(listOf("insiders"), rule.server.openedGroups)

        // back on the first wall, its own posts stay
        insiders.pause().stop().destroy()
        // The ids are compared with those saved before the group opened.
        assertEquals(homePosts, wall.postIds)
    }

    @Test
    fun placesTheDigestAndInviteCardsByTheListsLength() {
        // isOneFeed = true makes this a one-feed wall, which the invite card needs.
        val wall = wall("home", Group("0", "home", MembershipType.PUBLIC, false, UserMembership.MEMBER, false, false, isOneFeed = true))
        val digestAt = listOf(0, 1, 5).map { size ->
            wall.addEmailDigest(MutableList(size) { WallItem.EmptyPlaceholder() }).indexOfFirst { it is WallItem.EmailDigest }
        }
        // An empty list gets the digest at 0, a one-item list after its item at 1, and a five-item
        // list at 2.
        assertEquals(listOf(0, 1, 2), digestAt)
        val inviteAt = listOf(3, 10).map { size ->
            wall.addInviteWidget(MutableList(size) { WallItem.EmptyPlaceholder() }).indexOfFirst { it is WallItem.InviteWidget }
        }
        // A three-item list gets the invite card at its end, 3; a ten-item list gets it at 6.
        assertEquals(listOf(3, 6), inviteAt)
        // a wall that is not one-feed gets no invite card
        assertTrue(wall("fans").addInviteWidget(mutableListOf()).isEmpty())
    }

    @Test
    fun loadsAHashtagWallWithItsFollowAction() {
        val wall = wall("#news")
        wall.loadFeed()
        // A key starting with # makes a hashtag wall; its header offering unfollow shows the tag
        // is followed on the server.
        await { wall.wallItems.isNotEmpty() && wall.headerState.value?.action?.kind?.name == "unfollow" }
        assertEquals(listOf("3", "1"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
    }

    @Test
    fun aSortChangeReloadsAndGoesBackToTheTop() {
        val wall = wall("fans")
        // Subscribed before the first load, so it can be checked that that load asks for no
        // scroll.
        val scrolls = wall.scrollToTopSubject.test()
        wall.loadFeed()
        await { wall.wallItems.isNotEmpty() }
        assertEquals(listOf("1", "2"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        scrolls.assertNoValues()

        wall.filterWidgetVM.select(FeedSort.LATEST)
        await { wall.loadingState.value == LoadingState.NOT_LOADING }
        assertEquals(listOf("2", "1"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        // LATEST reverses the default order and emits one scroll, to position 0.
        scrolls.assertValue(0)
    }

    @Test
    fun aFailedLoadShowsItsError() {
        val wall = wall("gone", Group("9", "gone", MembershipType.PUBLIC, false, UserMembership.MEMBER, false, false))
        wall.loadFeed()
        await { wall.message.value != null }
        // The error text carries the server's 404 status.
        assertTrue(wall.message.value!!.text.contains("404"))
        assertEquals(LoadingState.NOT_LOADING, wall.loadingState.value)

        // a group that can't be fetched says so on its screen, and its sort can be changed again
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse("/groups/gone"))
        val gone = wallOf(Robolectric.buildActivity(MainActivity::class.java, link).setup().get()).viewModel
        await { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        // After the failure loading has stopped and the sort widget is enabled again.
        assertEquals(listOf(LoadingState.NOT_LOADING, true), listOf(gone.loadingState.value, gone.filterWidgetVM.enabled.value))
    }

    /**
     * Each call fills the constructor from the app's component and gives the wall a new
     * PostsV2Cache.
     */
    private fun wall(key: String, group: Group? = null) = with(DiscipleApplication.instance().component) {
        WallViewModel(context.get(), DiscipleApplication.instance().analytics, PostsV2Cache(), haptic.get(),
            subscriptionRepository.get(), appRepository.get(), postsRepository.get(), groupsRepository.get(),
            accountRepository.get(), accountNotificationsRepository.get(), eventBus.get(), hashtagsRepository.get(),
            localDataStorage.get(), key, group, 0, Typeface.DEFAULT, null, true, false)
    }
}
