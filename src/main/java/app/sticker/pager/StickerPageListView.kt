/*
 * Hosts a ViewPager of sticker pack pages with a linked tab strip and a progress bar, driven by a
 * StickerPageViewModel. After bind, the view model's uiData and loading LiveData feed
 * setStickerPack and setLoading. In the other direction, swiping reports the page index through
 * setSelectedPosition, which republishes uiData and sets that same index on the pager again. The
 * first pack list fills the adapter and builds custom tabs once; later updates only move the
 * current page.
 */
package app.sticker.pager

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.sticker.image.StickerImageLoaderHolder
import app.ui.owner.ViewModelBindable
import app.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.view.FontAwareTabLayout

class StickerPageListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ViewModelBindable<StickerPageViewModel> {

    override var vm: StickerPageViewModel? = null

    /**
     * Set once the first non-null pack list is applied; after that, setStickerPack ignores new
     * lists and only changes the current page.
     */
    private var packsApplied = false

    private val pagerAdapter = StickerPagerAdapter()

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.widget_sticker_page_list, this, true)

        val stickerPagerView = findViewById<ViewPager>(R.id.sticker_page_list)
        stickerPagerView.adapter = pagerAdapter

        stickerPagerView.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Does nothing while unbound, since unsubscribe sets vm to null.
                vm?.setSelectedPosition(position)
                Log.i("SCROLL_POSITION", "POSITION: $position")
            }
        })

        val stickerPagerTabs = findViewById<FontAwareTabLayout>(R.id.sticker_page_list_tabs)
        // Links tab taps and pager swipes; the plain tabs this builds from the adapter are
        // replaced by populateTabs once packs arrive.
        stickerPagerTabs.setupWithViewPager(stickerPagerView)
    }

    private val uiDataListener = Observer<StickerPageUiData> { setStickerPack(it) }
    private val loadingListener = Observer<Boolean> { setLoading(it) }

    override fun bind(owner: LifecycleOwner, vm: StickerPageViewModel) {
        // Drops observers left on any previous view model before subscribing to the new one, so a
        // rebind does not deliver two models' data.
        unsubscribe()
        this.vm = vm
        // The adapter needs this owner before it builds any page, because instantiateItem binds
        // each page to it.
        pagerAdapter.owner = owner
        vm.uiData.observe(owner, uiDataListener)
        vm.loading.observe(owner, loadingListener)
    }

    private fun setStickerPack(uiData: StickerPageUiData?) {
        // Null uiData or null packs leaves the view unchanged.
        val stickerList = uiData?.packs ?: return
        if (!packsApplied) {
            pagerAdapter.setStickerPacks(stickerList)

            val stickerPagerTabs = findViewById<FontAwareTabLayout>(R.id.sticker_page_list_tabs)
            val tabPopulator = TabPopulator(stickerPagerTabs, R.layout.stickers_pager_tab)

            // Must run after setStickerPacks: the adapter's change notice makes the linked
            // TabLayout rebuild its tabs, which would drop custom tabs added before it.
            tabPopulator.populateTabs(stickerList) { view, stickerPack ->
                // display tab thumbnail
                StickerImageLoaderHolder.get(this)?.run {
                    display(view.findViewById(R.id.tab_icon), stickerPack.thumbnailUrl())
                }
                // display premium indicator
                with (view.findViewById<ImageView>(R.id.premium_indicator)) {
                    visibility = if (stickerPack.isPremium()) View.VISIBLE else View.GONE
                }
            }

            packsApplied = true
        }
        // The pages are in the adapter by now, so the selected pack can be shown.
        val stickerPagerView = findViewById<ViewPager>(R.id.sticker_page_list)
        stickerPagerView.currentItem = uiData.selectedPack
    }

    class TabPopulator(private val tabLayout: TabLayout, @LayoutRes private val tabLayoutRes: Int) {

        fun <T> populateTabs(tabData: List<T>, populateTab: (view: View, tab: T) -> Unit) {
            tabLayout.removeAllTabs()

            tabData.forEachIndexed { index, tab ->
                val tabInflater = LayoutInflater.from(tabLayout.context)
                val tabView = tabInflater.inflate(tabLayoutRes, null)
                // Tags each tab by index; for example, the third tab gets sticker_page_2.
                tabView.tag = "sticker_page_$index"
                populateTab(tabView, tab)
                tabLayout.addTab(tabLayout.newTab().apply { customView = tabView })
            }
        }

    }

    /**
     * Null counts as false, so the progress bar shows only for an explicit true.
     */
    fun setLoading(show: Boolean?) {
        val progressBar = findViewById<ProgressBar>(R.id.sticker_pager_progress_bar)
        ViewUtils.setVisible(progressBar, show == true)
    }

    override fun unsubscribe() {
        vm?.uiData?.removeObserver(uiDataListener)
        vm?.loading?.removeObserver(loadingListener)
        vm = null
    }
}
