/*
 * Loads remote images into Android ImageViews through Glide, with a choice of image versions,
 * optional circle cropping, placeholders, cross-fades and a RenderScript blur. Most version-based
 * loaders call findVersionForHeight to pick one ImageVersion2 for a target height. They then pass
 * its baseUrl or thumbnailUrl to loadWithPlaceholder or loadUrlForType. A height of 0 switches to
 * a default height worked out from the screen width and the first version's aspect ratio. The
 * object also holds one circle-cropped bitmap keyed by an id, written by cacheBitmap and checked
 * first by loadUrl and loadApiImage, which show it instead of loading when the id matches.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.WindowManager
import android.widget.ImageView

import app.ui.theme.ThemeResources

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import java.security.MessageDigest

import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageFromApi
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersion2
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2
import uk.co.disciplemedia.view.AspectRatioImageView

object GlideImageDisplayer {

    @JvmField
    var cachedBitmap: Bitmap? = null
    /**
     * Paired with cachedBitmap. A matching id only counts when cachedBitmap is also non-null, so
     * the default 0 alone never skips a load.
     */
    @JvmField
    var cachedBitmapId: Long = 0

    /**
     * placeholderName is the name passed to ThemeResources.drawableByName when loadUrl or
     * loadApiImage have nothing to load.
     */
    enum class PlaceholderType constructor(val placeholderName: String) {
        WALL("avatar_placeholder_wall"),
        POST("avatar_placeholder_post"),
        TOP_BAR("avatar_placeholder_top_bar")
    }

    /**
     * Decides whether loaders add Glide's circle crop (ROUNDED_AVATAR) or show the image uncropped
     * (POST).
     */
    enum class ImageDisplayType {
        ROUNDED_AVATAR, POST
    }


    /**
     * The order of checks matters: a cached bitmap with the same id wins even over an empty url,
     * and after that an empty url shows the themed placeholder without calling Glide.
     */
    fun loadUrl(url: String, imageView: ImageView, id: Long, height: Float, type: PlaceholderType = PlaceholderType.POST) {
        val placeholderName = type.placeholderName
        if (id == cachedBitmapId && cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap)
        } else if (url.isEmpty()) {
            imageView.setImageDrawable(ThemeResources.from(imageView.context).drawableByName(placeholderName))
        } else {
            // Binding to the application context gives a request manager that is not tied to the
            // lifecycle of the view's activity or fragment, unlike the other loaders here.
            Glide.with(imageView.context.applicationContext)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }
    }

    /**
     * Uses the same cache-then-placeholder order as loadUrl, but takes the url from the version
     * picked for the given height. If findVersionForHeight returns null, no request is started.
     */
    fun loadApiImage(api: ImageFromApi?, imageView: ImageView, id: Long, height: Float, type: PlaceholderType = PlaceholderType.POST) {
        val placeholderName = type.placeholderName
        if (id == cachedBitmapId && cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap)
        } else if (api == null || api.versions == null) {
            imageView.setImageDrawable(ThemeResources.from(imageView.context).drawableByName(placeholderName))
        } else if (api.versions != null) {
            val version = findVersionForHeight(imageView.context, api.versions!!, height)
            if (version != null) {
                Glide.with(imageView.context)
                        .load(version.baseUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)
            }
        }

    }

    /**
     * Cancels any pending Glide request for this view and releases its resource, so a recycled
     * view does not later receive an old image.
     */
    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }

    /**
     * Adds no transformation, placeholder or transition, so the image appears as Glide decodes it.
     */
    fun loadPlainUrl(imageView: ImageView, url: String) {
        Glide.with(imageView.context)
                .load(url)
                .into(imageView)
    }

    /**
     * Only ROUNDED_AVATAR adds RequestOptions.circleCropTransform(). Both branches show placeholderId while the url
     * loads.
     */
    fun loadWithPlaceholder(url: String?, imageView: ImageView, imageDisplayType: ImageDisplayType, placeholderId: Int = R.drawable.default_placeholder) {
        if (imageDisplayType == ImageDisplayType.ROUNDED_AVATAR) {
            Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholderId)
                    .apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        } else {
            Glide.with(imageView.context).load(url)
                    .placeholder(placeholderId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        }
    }

    /**
     * measuredHeight is 0 before the view has been laid out, and a 0 height makes
     * findVersionForHeight fall back to the screen-based default height.
     */
    fun loadVersions(versions: ImageVersions2?, imageView: ImageView, imageDisplayType: ImageDisplayType) {
        if (versions == null) {
            return
        }
        loadVersionWithPlaceholder(versions, imageView, imageDisplayType, imageView.measuredHeight.toFloat())
    }

    /**
     * Null versions, or no matching version, start no request. Otherwise the chosen baseUrl goes
     * through loadWithPlaceholder.
     */
    fun loadVersionWithPlaceholder(versions: ImageVersions2?, imageView: ImageView, imageDisplayType: ImageDisplayType, height: Float, placeholderId: Int = R.drawable.default_placeholder) {
        if (versions == null) {
            return
        }

        val version = findVersionForHeight(imageView.context, versions, height)
        if (version != null) {
            val url = version.baseUrl
            loadWithPlaceholder(url, imageView, imageDisplayType, placeholderId)
        }
    }

    /**
     * Works like loadWithPlaceholder but shows no placeholder, and a null url is passed straight
     * to Glide.
     */
    fun loadUrlForType(url: String?, imageView: ImageView, imageDisplayType: ImageDisplayType) {
        if (imageDisplayType == ImageDisplayType.ROUNDED_AVATAR) {
            Glide.with(imageView.context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
        } else {
            Glide.with(imageView.context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        }
    }

    fun loadVersionByHeight(versions: ImageVersions2?, imageView: ImageView, imageDisplayType: ImageDisplayType, height: Float) {
        if (versions == null) {
            return
        }

        val version = findVersionForHeight(imageView.context, versions, height)
        if (version != null) {
            loadUrlForType(version.baseUrl, imageView, imageDisplayType)
        }
    }

    /**
     * Loads the thumbnailUrl of the version picked for the view's measured height, by way of
     * loadThumbnail.
     */
    fun loadVersionMeasured(versions: ImageVersions2?, imageView: ImageView, imageDisplayType: ImageDisplayType) {
        if (versions == null) {
            return
        }
        loadThumbnail(versions, imageView, imageDisplayType, imageView.measuredHeight.toFloat())
    }

    fun loadThumbnail(versions: ImageVersions2?, imageView: ImageView, imageDisplayType: ImageDisplayType, height: Float) {
        if (versions == null) {
            return
        }

        val version = findVersionForHeight(imageView.context, versions, height)
        if (version != null) {
            // Picks the version the same way as loadVersionByHeight, but loads thumbnailUrl where
            // that method loads baseUrl.
            loadUrlForType(version.thumbnailUrl, imageView, imageDisplayType)
        }
    }

    /**
     * Sets the view's aspect ratio before the load starts. override(32, 32) makes Glide decode and
     * center-crop to 32 by 32 pixels, and BlurTransformation then blurs that small bitmap.
     */
    fun loadAspectRatioImage(url: String, aspectRatio: Float, image: AspectRatioImageView, crossFade: Boolean) {
        image.setAspectRatio(aspectRatio)
        Glide.with(image.context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(BlurTransformation(image.context))
                .apply {
                    // This block is Kotlin's scope function apply, not
                    // RequestBuilder.apply(options). Inside it, transition changes the same
                    // builder, and only when crossFade is true.
                    if (crossFade) {
                        transition(DrawableTransitionOptions.withCrossFade())
                    }
                }
                .override(32, 32)
                .into(image)
    }

    /**
     * Runs the same pipeline as loadAspectRatioImage, but the cross-fade is always on and the
     * aspect ratio is left unchanged.
     */
    fun loadBlurredImage(url: String, image: ImageView) {
        Glide.with(image.context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .transform(BlurTransformation(image.context))
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(32, 32)
                .into(image)
    }

    fun loadResized(url: String, image: ImageView, width: Int, height: Int, crossFade: Boolean = true) {
        // DiskCacheStrategy.RESOURCE stores the transformed, resized result on disk, so the same
        // url at a different width and height becomes a separate cache entry.
        Glide.with(image.context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply {
                    if (crossFade) {
                        transition(DrawableTransitionOptions.withCrossFade())
                    }
                }
                .centerCrop()
                .override(width, height)
                .into(image)
    }

    /**
     * preload() fetches the image into Glide's caches with no target view, and the listener is
     * told of success or failure.
     */
    fun preloadBitmap(context: Context, url: String, listener: RequestListener<Bitmap>) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(listener)
                .preload()
    }

    fun loadBitmapVersion(versions: ImageVersions2?, imageView: ImageView, listener: RequestListener<Bitmap>) {
        val url = if (versions != null) {
            // Asks for the version that fits a 700 pixel height. With null versions or no match,
            // the url becomes an empty string.
            val version = findVersionForHeight(imageView.context, versions, 700F)
            (version?.baseUrl ?: "")
        } else ""
        Glide.with(imageView.context)
                .asBitmap()
                .load(url)
                .listener(listener)
                .into(imageView)
    }

    /**
     * asBitmap() makes the listener receive a decoded Bitmap rather than a Drawable. Circle
     * cropping is added only for ROUNDED_AVATAR.
     */
    fun loadBitmapWithPlaceholder(url: String?, imageView: ImageView, imageDisplayType: ImageDisplayType, placeholder: Drawable?, listener: RequestListener<Bitmap>) {
        if (imageDisplayType == ImageDisplayType.ROUNDED_AVATAR) {
            Glide.with(imageView.context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .listener(listener)
                    .into(imageView)
        } else {
            Glide.with(imageView.context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeholder)
                    .listener(listener)
                    .into(imageView)
        }
    }

    /**
     * Returns the first version after index 0 whose height is at least the request, or else the
     * last version, so the result depends on the list order. Example with heights 100, 300 and
     * 600: a request of 250 or of 50 returns the 300 version, and 700 returns the 600 version. A
     * single-version list always returns that one version. images must be non-null, or !! throws.
     */
    fun findVersionForHeight(context: Context, imageVersions2: ImageVersions2, height: Float): ImageVersion2? {
        // A height of 0 means the caller has no height, as with an unmeasured view, so a height is
        // derived from the screen instead.
        if (height == 0f) {
            return findDefaultVersion(context, imageVersions2)
        }

        val images = imageVersions2.images!!

        if (images.isEmpty()) {
            return null
        }

        var index = 0
        images.forEach {
            // The first version never matches here; the last one is the fallback
            if (it.height >= height && index > 0) {
                return images[index]
            }
            index++
        }

        return images[images.size - 1]
    }

    fun getScreenWidth(context: Context) = getScreenSize(context).x
    fun getScreenHeight(context: Context) = getScreenSize(context).y

    /**
     * CircleCrop is asked for the bitmap's own width and height. The pool, capped at 1048576
     * bytes, is created on each call and serves only this one transform.
     */
    fun cropToCircle(context: Context, bitmap: Bitmap): Bitmap {
        val circularBitmapResource = BitmapResource(bitmap, LruBitmapPool(1048576))
        val circleCrop = CircleCrop()
        val bitmapResource = circleCrop.transform(context, circularBitmapResource, bitmap.width, bitmap.height)
        return bitmapResource.get()
    }

    /**
     * Overwrites the single cached slot, so caching a new id replaces the bitmap shown for the old
     * one.
     */
    fun cacheBitmap(context: Context, bitmap: Bitmap, bitmapId: Long) {
        cachedBitmap = cropToCircle(context, bitmap)
        cachedBitmapId = bitmapId
    }

    /**
     * Targets half the height the image would take at full screen width. Example: a screen width
     * of 1080 and an aspect ratio of 1.5 give 720, so the search runs for 360.
     */
    fun findDefaultVersion(context: Context, imageVersions2: ImageVersions2): ImageVersion2? {
        val height = calculateImageHeight(context, imageVersions2)
        return findVersionForHeight(context, imageVersions2, height.toFloat() / 2)
    }

    fun calculateImageHeight(context: Context, imageVersions2: ImageVersions2): Int {
        val screenWidth = getScreenWidth(context)
        val imageAspectRatio = getFirstAspectRatio(imageVersions2)
        // Divides the Int screen width by the Float ratio, and toInt() truncates the result.
        return (screenWidth / imageAspectRatio).toInt()
    }

    fun getFirstAspectRatio(imageVersions2: ImageVersions2) = when {
        // An empty list yields 1.0, which makes the computed height equal to the screen width.
        imageVersions2.images!!.isEmpty() -> 1.0F
        else -> imageVersions2.images!!.get(0).aspectRatio
    }

    internal fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        // Display.getSize writes the display size in pixels into the Point.
        display.getSize(point)
        return point
    }

    /**
     * A Glide BitmapTransformation that blurs with RenderScript's ScriptIntrinsicBlur. equals and
     * hashCode use only id, so two instances with the same id count as one transformation in
     * Glide's caches, whatever context each holds.
     */
    class BlurTransformation(val appContext: Context, private val id: String = "") : BitmapTransformation() {
        override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Copying gives a mutable ARGB_8888 bitmap, which matches the U8_4 element the blur
            // script uses and can receive the output.
            val inputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            val rs = RenderScript.create(appContext)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
            // The output allocation reuses the input's type, so the blurred pixels fit back into
            // inputBitmap.
            val tmpOut = Allocation.createTyped(rs, tmpIn.type)

            theIntrinsic.setInput(tmpIn)
            // A radius of 5 pixels. ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            theIntrinsic.setRadius(5f)
            theIntrinsic.forEach(tmpOut)

            tmpOut.copyTo(inputBitmap)
            // A new RenderScript context is created on each call, and destroying it here frees its
            // native resources.
            rs.destroy()
            return inputBitmap
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as BlurTransformation
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}
