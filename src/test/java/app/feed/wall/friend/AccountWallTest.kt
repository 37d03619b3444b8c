package app.feed.wall.friend

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.android.client.domain.v2.wall.adapter.WallItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServerRule
import server.StandInServerRule.await
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2

@RunWith(RobolectricTestRunner::class)
class AccountWallTest {
    @get:Rule
    val rule = StandInServerRule()

    private fun accountWall(): AccountWallViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_ACCOUNT_WALL, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        await { activity.supportFragmentManager.fragments.isNotEmpty() }
        val wall = (activity.supportFragmentManager.fragments[0] as WallFragmentV2).viewModel as AccountWallViewModel
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        return wall
    }

    private val AccountWallViewModel.header get() = (wallItems[0] as WallItem.UserAccountHeader).authorWidgetVM

    @Test
    fun showsTheAccountItsFieldsAndPostsAndReloadsThem() {
        val wall = accountWall()
        await { wall.wallItems.filterIsInstance<WallItem.Post>().size == 2 && wall.customFields.isNotEmpty() }
        assertEquals("Ada", wall.header.name)
        assertEquals(listOf(Triple("Home town", "Leeds", null), Triple("Website", "https://ada.example.org", "link")),
                (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.fields)
        rule.server.account.addProperty("displayName", "Ada Lee")
        wall.reload()
        await { wall.header.name == "Ada Lee" }
    }

    @Test
    fun headerAndFieldClicksReachTheirSubjects() {
        val wall = accountWall()
        val account = wall.accountSubject.test()
        val profile = wall.openProfileSubject.test()
        val chat = wall.openChatSubject.test()
        val field = wall.customFieldSubject.test()
        wall.header.listener.onAccountClick(wall.header)
        wall.header.listener.onViewProfile(wall.header)
        wall.header.listener.onOpenChat(wall.header)
        (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.let { it.listener.onFieldClick(it, "Leeds") }
        assertEquals("1", account.values()[0].id)
        profile.assertValue("1" to "Ada")
        chat.assertValue("1" to "Ada")
        field.assertValue("Leeds")
    }

    @Test
    fun uploadAvatarSendsAJpegReportsProgressWithoutZeroAndShowsTheAvatar() {
        val wall = accountWall()
        val progress = wall.avatarSizeSubject.test()
        val avatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        wall.uploadAvatar(avatar, "avatar.jpg")
        await { wall.header.avatar != null }
        assertSame(avatar, wall.header.avatar)
        assertEquals(0xD8.toByte(), rule.server.avatars[0][1])
        progress.assertValues(1, 100)
    }

    @Test
    fun beforeTheAccountLoadsTheHeaderIsEmptyAndDropsClicksAndAFailedUploadIsReported() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WallFragmentV2.newInstance("home").apply { requireArguments().putBoolean(MainActivity.EXTRA_ACCOUNT_WALL, true) }
        host.supportFragmentManager.beginTransaction().add(fragment, "wall").commitNow()
        val wall = fragment.viewModel as AccountWallViewModel
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        val profile = wall.openProfileSubject.test()
        val field = wall.customFieldSubject.test()
        wall.header.listener.onViewProfile(wall.header)
        (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.let { it.listener.onFieldClick(it, "Leeds") }
        assertEquals("", wall.header.id)
        profile.assertNoValues()
        field.assertNoValues()
        rule.server.stop()
        val errors = wall.errorSubject.test()
        wall.uploadAvatar(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "avatar.jpg")
        await { errors.valueCount() == 1 }
    }
}
