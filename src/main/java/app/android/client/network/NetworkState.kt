/*
 * Reports whether the device's active network is connected; no active network counts as false.
 */
package app.android.client.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkState {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
