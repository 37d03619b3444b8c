package app.deeplink

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.helpers.Navigator
import app.helpers.ScopedActivity

/**
 * Opens a resolved deep link while the activity it came from is alive.
 */
class DeepLinkCallback(private val scopedActivity: ScopedActivity, private val navigator: Navigator) {

    fun onDeepLink(link: Uri) {
        if (scopedActivity.scope.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            navigator.openDeepLink(link)
        }
    }
}
