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
}
