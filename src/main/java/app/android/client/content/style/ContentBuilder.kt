package app.android.client.content.style

import android.content.Context

/**
 * Looks up the values that the app's resources hold by name.
 */
class ContentBuilder private constructor(private val context: Context) {

    /** The id resource of that name. */
    fun resolve(name: String) = context.resources.getIdentifier(name, "id", context.packageName)

    companion object {
        fun of(context: Context) = ContentBuilder(context)
    }
}
