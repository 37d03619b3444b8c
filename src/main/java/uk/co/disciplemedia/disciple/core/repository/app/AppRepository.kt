package uk.co.disciplemedia.disciple.core.repository.app

/**
 * The app's settings: the features that this build has switched on.
 */
class AppRepository {
    class AppFeatures(val isEmailNotificationEnabled: Boolean = true)

    private val features = AppFeatures()

    fun appFeatures() = features
}
