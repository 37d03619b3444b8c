package uk.co.disciplemedia.disciple.core.repository.app

/**
 * The app's settings: the features that this build has switched on.
 */
class AppRepository {
    class AppFeatures(val isEmailNotificationEnabled: Boolean = true, val isMessagingEnabled: Boolean = true)

    private val features = AppFeatures()

    fun appFeatures() = features

    fun isMessagingEnabled() = features.isMessagingEnabled

    /** The icon of a custom field's value by how the value starts: a web address shows the link icon. */
    fun urlIcons() = mapOf("http" to "link")
}
