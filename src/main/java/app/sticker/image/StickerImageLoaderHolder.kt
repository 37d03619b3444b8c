package app.sticker.image

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import uk.co.disciplemedia.actionforhappin.R

/**
 * Loads sticker images with Glide for the views of one screen; until an image has come, and when
 * it can't be had, the view shows the placeholder.
 */
class StickerImageLoaderHolder private constructor(private val glide: RequestManager) {

    fun display(imageView: ImageView, url: String?) {
        glide.load(url).placeholder(R.drawable.default_placeholder).into(imageView)
    }

    companion object {
        fun get(view: View): StickerImageLoaderHolder? = StickerImageLoaderHolder(Glide.with(view))
    }
}
