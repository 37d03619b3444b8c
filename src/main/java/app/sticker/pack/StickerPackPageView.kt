/*
 * Fills a four-column grid with one square ImageView per sticker of the bound pack and loads each
 * image through StickerImageLoaderHolder. Each bind clears the grid first, so binding again
 * replaces the images rather than adding to them.
 */
package app.sticker.pack

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.sticker.image.StickerImageLoaderHolder
import app.ui.owner.ViewModelBindable

/**
 * One page of the pager: the images of a pack's stickers in a grid.
 */
class StickerPackPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        GridLayout(context, attrs), ViewModelBindable<StickerPackItem> {

    override var vm: StickerPackItem? = null

    init {
        columnCount = 4
    }

    override fun bind(owner: LifecycleOwner, viewModel: StickerPackItem) {
        release()
        vm = viewModel
        // Converts 72 dp to pixels, so at density 2.0 each cell is 144 px square.
        val size = (72 * resources.displayMetrics.density).toInt()
        viewModel.stickers().forEach { sticker ->
            val image = ImageView(context)
            addView(image, size, size)
            StickerImageLoaderHolder.get(this)?.display(image, sticker.url)
        }
    }

    fun release() {
        removeAllViews()
    }

    override fun unsubscribe() {
        // Only drops the view model; the images stay until release or the next bind.
        vm = null
    }
}
