package uk.co.disciplemedia.disciple.core.repository.app

import android.content.Context
import uk.co.disciplemedia.actionforhappin.R

/**
 * The app's settings: the features that this build has switched on, read from its bool resources.
 */
class AppRepository(context: Context) {
    class AppFeatures(val isEmailNotificationEnabled: Boolean, val isMessagingEnabled: Boolean)

    private val features = AppFeatures(context.resources.getBoolean(R.bool.email_notifications),
        context.resources.getBoolean(R.bool.messaging))

    fun appFeatures() = features

    fun isMessagingEnabled() = features.isMessagingEnabled

    /** The icon of a custom field's value by how the value starts: a web address shows the link icon. */
    fun urlIcons() = mapOf("http" to "link")
}
