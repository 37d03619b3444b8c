package app.helpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.activity.DiscipleWebActivity
import uk.co.disciplemedia.activity.MainActivity

/**
 * Starts the screens a link leads to from the given activity.
 */
class Navigator(private val activity: FragmentActivity) {

    fun openDiscipleWeb(url: String, useZendeskUrl: Boolean, showToolbar: Boolean, ignoreAccessToken: Boolean,
                        enableHistory: Boolean, finishOnLoad: Boolean, actionButtonUrl: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url), activity, DiscipleWebActivity::class.java))
    }

    /**
     * Hands the url to the browser.
     */
    fun openUrl(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The app's main screen takes the deep link as its intent's data.
     */
    fun openDeepLink(link: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, link, activity, MainActivity::class.java))
    }
}
