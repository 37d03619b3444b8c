package app.android.client.shared.core.data.storage

import android.content.SharedPreferences

/**
 * A flag kept on the device: whether the user opted in to the digest email here.
 */
class LocalDataStorage(private val prefs: SharedPreferences) {
    fun putBoolean(value: Boolean) = prefs.edit().putBoolean(KEY, value).apply()

    fun clear() = prefs.edit().remove(KEY).apply()

    private companion object {
        const val KEY = "digest_opted_in"
    }
}
