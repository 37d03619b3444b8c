/*
 * Checks GlideImageDisplayer's static helpers: how findVersionForHeight picks an image version by
 * height, which placeholder a load without an image shows, that a bitmap cached for an id is shown
 * instead of loading that id's image, and that resized and blurred loads come back from Glide with
 * their sizes. cachedBitmap is shared static state, so it is cleared after every test.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.image.GlideImageDisplayer.PlaceholderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerRule
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageFromApi
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersion2
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2

@RunWith(RobolectricTestRunner::class)
class GlideImageDisplayerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each version's base URL is "u" plus its height, so the picked URL names the height chosen.
     */
    private fun versions(vararg heights: Int) = ImageVersions2(heights.map { ImageVersion2("u$it", null, it, 1f) })

    private fun find(versions: ImageVersions2, height: Float) =
            GlideImageDisplayer.findVersionForHeight(context, versions, height)?.baseUrl

    @After
    fun dropCachedBitmap() {
        GlideImageDisplayer.cachedBitmap = null
    }

    @Test
    fun picksTheFirstVersionReachingTheHeight() {
        // 100 is short of 250, so the first version reaching it is 300.
        assertEquals("u300", find(versions(100, 300, 600), 250f))
    }

    @Test
    fun versionRulesAtTheEdges() {
        val versions = versions(100, 150, 200, 600)
        // Even a request of 50 gets the 150 version, not the 100 one.
        assertEquals("u150", find(versions, 50f))
        // No version reaches 900, so the last and largest one is used.
        assertEquals("u600", find(versions, 900f))
        // An unmeasured view asks for half the height of a full-width square on the 320 px screen.
        assertEquals("u200", find(versions, 0f))
        assertNull(find(versions(), 100f))
    }

    @Test
    fun showsTheNamedPlaceholderWithoutAnImage() {
        val view = ImageView(context)
        // An empty URL shows the placeholder named by PlaceholderType.WALL.
        GlideImageDisplayer.loadUrl("", view, 1, 0f, PlaceholderType.WALL)
        assertEquals(R.drawable.avatar_placeholder_wall, shadowOf(view.drawable).createdFromResId)
        // With no image and no placeholder type given, the post placeholder is shown.
        GlideImageDisplayer.loadApiImage(ImageFromApi(null), view, 1, 0f)
        assertEquals(R.drawable.avatar_placeholder_post, shadowOf(view.drawable).createdFromResId)
    }

    @Test
    fun aCachedCircleWinsForItsId() {
        // The same id, 7, is used to cache and to load, so the cache wins over the 100 px version.
        GlideImageDisplayer.cacheBitmap(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 7)
        val view = ImageView(context)
        GlideImageDisplayer.loadApiImage(ImageFromApi(versions(100)), view, 7, 100f)
        assertSame(GlideImageDisplayer.cachedBitmap, (view.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun resizedAndBlurredLoadsComeBackFromGlide() {
        // An android.resource URL, so Glide loads the drawable locally.
        val url = "android.resource://${context.packageName}/drawable/default_placeholder"
        val resized = ImageView(context).also { GlideImageDisplayer.loadResized(url, it, 40, 30, false) }
        val blurred = ImageView(context).also { GlideImageDisplayer.loadBlurredImage(url, it) }
        StandInServerRule.await { resized.drawable != null && blurred.drawable != null }
        assertEquals(40 to 30, resized.drawable.intrinsicWidth to resized.drawable.intrinsicHeight)
        // The resized load keeps the asked 40 by 30, while the blurred one comes back at 32 by 32.
        assertEquals(32 to 32, blurred.drawable.intrinsicWidth to blurred.drawable.intrinsicHeight)
    }
}
