/*
 * Finds a drawable by its resource name in the app's own package.
 */
package app.ui.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Looks resources up by name in the app's package.
 */
class ThemeResources(private val context: Context) {

    /**
     * getIdentifier returns 0 for an unknown name, and getDrawable then throws
     * Resources.NotFoundException.
     */
    fun drawableByName(name: String): Drawable? =
            ContextCompat.getDrawable(context, context.resources.getIdentifier(name, "drawable", context.packageName))

    companion object {
        fun from(context: Context) = ThemeResources(context)
    }
}
