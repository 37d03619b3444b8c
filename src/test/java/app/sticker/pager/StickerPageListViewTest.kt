/*
 * Checks the sticker pager inside MainActivity against the packs the rule's server offers: one tab
 * and page per pack, the premium mark on packs not owned, the progress bar, and the selected pack
 * in the view model. loadedPager builds a new activity each call and waits until tabs exist, so
 * changing the server's owned products and subscription shows on the next pager.
 */
package app.sticker.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServerRule
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.application.DiscipleApplication

@RunWith(RobolectricTestRunner::class)
class StickerPageListViewTest {

    @get:Rule
    val standIn = StandInServerRule()

    private fun loadedPager(): StickerPageListView {
        val pager = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                .findViewById<StickerPageListView>(R.id.sticker_pager)
        // Tabs appear only once packs arrive, so the pager is returned after the first tab exists.
        StandInServerRule.await { tabs(pager).tabCount > 0 }
        return pager
    }

    private fun tabs(pager: View) = pager.findViewById<TabLayout>(R.id.sticker_page_list_tabs)

    /**
     * Counts tabs whose custom view shows the premium indicator; each tab needs a custom view, or
     * the !! throws.
     */
    private fun premiumMarks(pager: View) = (0 until tabs(pager).tabCount).count {
        tabs(pager).getTabAt(it)!!.customView!!.findViewById<View>(R.id.premium_indicator).visibility == View.VISIBLE
    }

    @Test
    fun showsTheServersPacksAsTabsAndPagesWithThePremiumMarkUntilOwned() {
        val pager = loadedPager()
        assertEquals(2, tabs(pager).tabCount)
        assertEquals(1, premiumMarks(pager))
        val progressBar = pager.findViewById<View>(R.id.sticker_pager_progress_bar)
        assertEquals(View.GONE, progressBar.visibility)
        // setLoading shows the bar at once, with no wait.
        pager.setLoading(true)
        assertEquals(View.VISIBLE, progressBar.visibility)

        val pages = pager.findViewById<ViewPager>(R.id.sticker_page_list)
        assertEquals(2, pages.adapter!!.count)
        // The first page's view has two children.
        assertEquals(2, (pages.getChildAt(0) as ViewGroup).childCount)
        pages.currentItem = 1
        // Setting the current page moves selectedPack in the view model to the same index.
        assertEquals(1, pager.vm!!.uiData.value!!.selectedPack)

        val subscription = DiscipleApplication.instance().component.subscriptionRepository.get()
        assertEquals(false, subscription.isSubscribed())
        // The loaded pager keeps its marks; only a new pager reads the changed server state.
        standIn.server.ownedProducts.add("stickers.stars")
        standIn.server.subscribed = true
        assertEquals(0, premiumMarks(loadedPager()))
        // The subscription repository now reports subscribed, read from the server on the new
        // start.
        assertEquals(true, subscription.isSubscribed())
    }
}
