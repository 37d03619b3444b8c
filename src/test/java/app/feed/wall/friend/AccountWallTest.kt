/*
 * Drives the account wall in Robolectric against the server held by the JUnit rule. A MainActivity
 * started with the account-wall extra hosts a WallFragmentV2 whose view model is an
 * AccountWallViewModel. accountWall starts that screen and waits until the header item comes
 * first. The tests then read the view model's items, subscribe to its subjects with test(), act
 * through the header menu and row views, and edit the server's account data to see reloads and
 * uploads. The activity field is replaced on each accountWall call, so fragment lookups always use
 * the screen started last.
 */
package app.feed.wall.friend

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import app.activity.DiscipleWebActivity
import androidx.fragment.app.FragmentActivity
import app.android.client.domain.v2.wall.adapter.WallItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule
import server.StandInServerRule.await
import server.StandInServerRule.headerMenu
import server.StandInServerRule.rows
import uk.co.disciplemedia.actionforhappin.R
import java.io.File
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2

@RunWith(RobolectricTestRunner::class)
class AccountWallTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Set only by accountWall; the test that hosts the fragment in its own FragmentActivity never
     * touches it.
     */
    private lateinit var activity: MainActivity

    /**
     * Returns once the header is the first item, so callers may cast wallItems[0]; fields and
     * posts may still be arriving.
     */
    private fun accountWall(): AccountWallViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.EXTRA_ACCOUNT_WALL, true)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The fragment list is polled before it is indexed, so the wall fragment is surely
        // attached when it is cast.
        await { activity.supportFragmentManager.fragments.isNotEmpty() }
        val wall = (activity.supportFragmentManager.fragments[0] as WallFragmentV2).viewModel as AccountWallViewModel
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        return wall
    }

    /**
     * The cast is unchecked, so this is valid only after a wait for the header item, as
     * accountWall does.
     */
    private val AccountWallViewModel.header get() = (wallItems[0] as WallItem.UserAccountHeader).authorWidgetVM

    @Test
    fun showsTheAccountItsFieldsAndPostsAndReloadsThem() {
        val wall = accountWall()
        // Posts and custom fields arrive after the header, so both are awaited before anything is
        // read.
        await { wall.wallItems.filterIsInstance<WallItem.Post>().size == 2 && wall.customFields.isNotEmpty() }
        assertEquals("Ada", wall.header.name)
        // Each field is a triple whose third part is "link" for the website and null for the plain
        // text field; this marks which rows open.
        assertEquals(listOf(Triple("Home town", "Leeds", null), Triple("Website", "https://ada.example.org", "link")),
                (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.fields)
        // Editing the server's account JSON changes nothing on screen by itself; the new name can
        // only come in through reload.
        rule.server.account.addProperty("displayName", "Ada Lee")
        wall.reload()
        await { wall.header.name == "Ada Lee" }
    }

    @Test
    fun theHeaderMenuAndALinkFieldReachTheirSubjectsAndTheWebView() {
        val wall = accountWall()
        // The subjects are subscribed before any menu action, so the values the actions emit are
        // captured.
        val account = wall.accountSubject.test()
        val profile = wall.openProfileSubject.test()
        val chat = wall.openChatSubject.test()
        val menu = headerMenu(activity.supportFragmentManager.fragments[0])
        assertEquals(listOf("Account", "Choose a new picture", "Chat", "View profile"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Menu item ids are the string resource ids that also give the titles, so each action is
        // taken by its title's id.
        listOf(R.string.account, R.string.view_profile, R.string.open_chat).forEach { menu.performIdentifierAction(it, 0) }
        assertEquals("1", account.values()[0].id)
        profile.assertValue("1" to "Ada")
        chat.assertValue("1" to "Ada")

        // only a field whose value is a link opens, in the web view
        val fields = rows(activity.supportFragmentManager.fragments[0]).getChildAt(1) as ViewGroup
        // performClick returns false when no click listener is set, so the plain text field has
        // none.
        assertFalse(fields.getChildAt(0).performClick())
        fields.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DiscipleWebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://ada.example.org", opened.dataString)
        // Only one activity was started, so the link click opened the web view and nothing else.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPickedPictureIsUploadedAsAJpegShownInTheHeaderAndAgainOnANewStart() {
        val wall = accountWall()
        // Subscribed before the picture is picked, so every progress value of the upload is
        // recorded.
        val progress = wall.avatarSizeSubject.test()
        headerMenu(activity.supportFragmentManager.fragments[0]).performIdentifierAction(R.string.choose_picture, 0)
        // The menu action starts a picker for a result; its intent is needed to hand the result
        // back.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(pick.action, pick.type))
        val picture = File(activity.cacheDir, "me.png")
        // A real 20 x 20 PNG file is written, so the wall decodes an actual picture from the
        // returned Uri.
        picture.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's answer comes back as RESULT_OK with the file Uri as data, which starts the
        // upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        await { wall.header.avatar != null }
        // The picked file is a PNG, so a second byte matching the JPEG start marker in the stored
        // upload shows the picture was re-encoded before sending.
        assertEquals(0xD8.toByte(), rule.server.avatars[0][1])
        // the upload's progress starts at 1, never reports 0, and the new picture shows in the header
        progress.assertValues(1, 100)
        val avatar = (rows(activity.supportFragmentManager.fragments[0]).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        // assertSame: the header's bitmap is the exact object the avatar view draws, not a
        // reloaded copy.
        assertSame(wall.header.avatar, (avatar.drawable as BitmapDrawable).bitmap)

        // a new start shows the avatar at the account's address, which the server answers with the stored picture
        val again = accountWall()
        // The new screen takes the avatar address that the server stored on the account.
        assertEquals(rule.server.account.get("avatarUrl").asString, again.header.avatarUrl)
        val shown = (rows(activity.supportFragmentManager.fragments[0]).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        // the placeholder is smaller than the view: the server's picture is cropped to it
        await { (shown.drawable.let { if (it is TransitionDrawable) it.getDrawable(1) else it } as? BitmapDrawable)?.bitmap?.width == shown.width }
    }

    @Test
    fun beforeTheAccountLoadsTheHeaderIsEmptyAndDropsClicksAndAFailedUploadIsReported() {
        // A plain FragmentActivity hosts the wall, and the account-wall flag is put into the
        // fragment's arguments after newInstance("home").
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WallFragmentV2.newInstance("home").apply { requireArguments().putBoolean(MainActivity.EXTRA_ACCOUNT_WALL, true) }
        host.supportFragmentManager.beginTransaction().add(fragment, "wall").commitNow()
        val wall = fragment.viewModel as AccountWallViewModel
        await { wall.wallItems.firstOrNull() is WallItem.UserAccountHeader }
        val profile = wall.openProfileSubject.test()
        val field = wall.customFieldSubject.test()
        // Both taps come while the header's id is still empty, as the next assertion shows, and
        // neither subject emits.
        wall.header.listener.onViewProfile(wall.header)
        (wall.wallItems[1] as WallItem.CustomFieldsLayout).customFieldVM.let { it.listener.onFieldClick(it, "Leeds") }
        assertEquals("", wall.header.id)
        profile.assertNoValues()
        field.assertNoValues()
        // With the server stopped the upload fails; the error subject is subscribed after the
        // stop, and exactly one error is awaited.
        rule.server.stop()
        val errors = wall.errorSubject.test()
        wall.uploadAvatar(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "avatar.jpg")
        await { errors.valueCount() == 1 }
    }
}
