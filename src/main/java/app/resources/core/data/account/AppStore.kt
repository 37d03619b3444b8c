/*
 * Holds an app info provider, shared preferences, a data store and the app repository, all given
 * to its constructor by ApiModule.provideAppStore; it has no body.
 */
package app.resources.core.data.account

import android.content.SharedPreferences
import app.resources.core.data.store.AppDataStore
import app.resources.core.remote.appinfo.AppInfoProvider
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository

class AppStore(
    private val infoProvider: AppInfoProvider,
    private val prefs: SharedPreferences,
    private val dataStore: AppDataStore,
    private val appRepository: AppRepository
)
