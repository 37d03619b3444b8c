/*
 * Supplies one StickerPackPageView per sticker pack to the ViewPager, keyed by position.
 * setStickerPacks replaces the packs and notifies the pager. Because getItemPosition always
 * returns POSITION_NONE, the pager then destroys every live page and instantiates fresh ones.
 */
package app.sticker.pager

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import app.sticker.pack.StickerPackItem
import app.sticker.pack.StickerPackPageView

class StickerPagerAdapter : PagerAdapter() {

    private val pageViews = mutableMapOf<Int, StickerPackPageView>()

    private val stickerPacks = mutableMapOf<Int, StickerPackItem>()

    /**
     * Must be set before the pager asks for any page; instantiateItem throws while it is null.
     */
    var owner: LifecycleOwner? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as StickerPackPageView
        view.release()
        view.unsubscribe()
        pageViews.remove(position)
        container.removeView(view)
    }

    override fun getCount(): Int {
        return stickerPacks.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context

        val stickerPageView = StickerPackPageView(context)
        stickerPageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        pageViews[position] = stickerPageView
        container.addView(stickerPageView)

        val lifecycleOwner = owner!!
        // The position must be below stickerPacks.size, which getCount reports to the pager.
        val stickerPack = stickerPacks[position]!!
        stickerPageView.bind(lifecycleOwner, stickerPack)

        return stickerPageView
    }

    fun clearPages() {
        // Live pages stop observing their packs here but stay in pageViews until the pager
        // destroys them.
        pageViews.forEach { (_, v) -> v.unsubscribe() }
        stickerPacks.clear()
    }

    fun setStickerPacks(data: List<StickerPackItem>) {
        clearPages()
        data.forEachIndexed { index, stickerPack ->
            stickerPacks[index] = stickerPack
        }
        this.notifyDataSetChanged()
    }
}
