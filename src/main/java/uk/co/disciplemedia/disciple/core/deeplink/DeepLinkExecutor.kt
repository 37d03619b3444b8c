package uk.co.disciplemedia.disciple.core.deeplink

import android.net.Uri
import app.deeplink.DeepLinkCallback

/**
 * Turns a deep link url into the link to open and hands it to a callback.
 */
class DeepLinkExecutor {

    fun create(url: String, ignoreAccessToken: Boolean): Uri = Uri.parse(url)

    fun execute(callback: DeepLinkCallback, fromPush: Boolean, link: Uri) {
        callback.onDeepLink(link)
    }
}
