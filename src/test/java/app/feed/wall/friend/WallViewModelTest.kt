package app.feed.wall.friend

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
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

    @Test
    fun showsTheGroupWallOfTheSettingAndSendsItsAnswersToTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WallFragmentV2>().single()
        val wall = fragment.viewModel
        await { wall.wallItems.any { it is WallItem.EmailDigest } }

        // a one-feed wall: the group list, then the member groups' posts, newest first, the digest third
        val rows = ((fragment.requireView() as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("Fans  ·  Insiders", (rows.getChildAt(0) as TextView).text.toString())
        assertEquals("Ada: Rehearsal notes #news", (rows.getChildAt(1) as TextView).text.toString())
        assertTrue(rows.getChildAt(2) is EmailDigestView)
        assertEquals(listOf("3", "2", "1"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })

        (wall.wallItems[2] as WallItem.EmailDigest).emailDigestWallWidgetVM.optIn()
        wall.onPostClicked(1)
        val preferences = rule.server.account.getAsJsonObject("marketingPreferences")
        await { preferences.get("globalOptIn").asBoolean && rule.server.analyticsEvents.isNotEmpty() }
        assertEquals(false, preferences.get("globalOptInCanAsk").asBoolean)
        val event = rule.server.analyticsEvents[0]
        assertEquals(listOf("post_feed_view", "3", "home"), listOf(event["event_type"], event["post_id"], event["feed_id"]))
    }

    @Test
    fun placesTheDigestAndInviteCardsByTheListsLength() {
        val wall = wall("home", Group("0", "home", MembershipType.PUBLIC, false, UserMembership.MEMBER, false, false, isOneFeed = true))
        val digestAt = listOf(0, 1, 5).map { size ->
            wall.addEmailDigest(MutableList(size) { WallItem.EmptyPlaceholder() }).indexOfFirst { it is WallItem.EmailDigest }
        }
        assertEquals(listOf(0, 1, 2), digestAt)
        val inviteAt = listOf(3, 10).map { size ->
            wall.addInviteWidget(MutableList(size) { WallItem.EmptyPlaceholder() }).indexOfFirst { it is WallItem.InviteWidget }
        }
        assertEquals(listOf(3, 6), inviteAt)
        // a wall that is not one-feed gets no invite card
        assertTrue(wall("fans").addInviteWidget(mutableListOf()).isEmpty())
    }

    @Test
    fun loadsAHashtagWallWithItsFollowAction() {
        val wall = wall("#news")
        wall.loadFeed()
        await { wall.wallItems.isNotEmpty() && wall.headerState.value?.action?.kind?.name == "unfollow" }
        assertEquals(listOf("3", "1"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
    }

    @Test
    fun aSortChangeReloadsAndGoesBackToTheTop() {
        val wall = wall("fans")
        val scrolls = wall.scrollToTopSubject.test()
        wall.loadFeed()
        await { wall.wallItems.isNotEmpty() }
        assertEquals(listOf("1", "2"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        scrolls.assertNoValues()

        wall.filterWidgetVM.select(FeedSort.LATEST)
        await { wall.loadingState.value == LoadingState.NOT_LOADING }
        assertEquals(listOf("2", "1"), wall.wallItems.filterIsInstance<WallItem.Post>().map { it.id })
        scrolls.assertValue(0)
    }

    @Test
    fun aFailedLoadShowsItsError() {
        val wall = wall("gone", Group("9", "gone", MembershipType.PUBLIC, false, UserMembership.MEMBER, false, false))
        wall.loadFeed()
        await { wall.message.value != null }
        assertTrue(wall.message.value!!.text.contains("404"))
        assertEquals(LoadingState.NOT_LOADING, wall.loadingState.value)
    }

    private fun wall(key: String, group: Group? = null) = with(DiscipleApplication.instance().component) {
        WallViewModel(context.get(), DiscipleApplication.instance().analytics, PostsV2Cache(), haptic.get(),
            subscriptionRepository.get(), appRepository.get(), postsRepository.get(), groupsRepository.get(),
            accountRepository.get(), accountNotificationsRepository.get(), eventBus.get(), hashtagsRepository.get(),
            localDataStorage.get(), key, group, 0, Typeface.DEFAULT, null, true, false)
    }
}
