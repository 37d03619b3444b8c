/*
 * Forwards tagged messages to Android's Log at warning, info, debug or error level; only warn and
 * log are exposed as Java statics, and throwables may be null except in logThrowable.
 */
package app.android.client.shared.core.kernel.logging

import android.util.Log

object Logger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable?) {
        Log.i(tag, message, throwable)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logThrowable(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.toString(), throwable)
    }

    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
