/*
 * Creates a MutableLiveData already holding the given value; setting it requires the main thread.
 */
package app.android.client.domain.util

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    fun <T> withValue(value: T) = MutableLiveData<T>().also { it.value = value }
}
