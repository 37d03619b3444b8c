/*
 * Opens a URL according to its scheme: http or https in a web view or through Navigator.openUrl,
 * mailto in an email chooser, tel in the dialer, and anything else as an app deep link.
 * resolveLinkType chooses the case and openLink acts on it, starting every activity from the given
 * FragmentActivity. The ignoreAccessToken flag reaches both the web view and the deep link path.
 */
package app.comment.link

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import app.activity.ActivityUtils
import app.deeplink.DeepLinkCallback
import app.helpers.Navigator
import app.helpers.ScopedActivity
import androidx.fragment.app.FragmentActivity
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor

object LinkHandler {

    enum class LinkType {
        web, tel, mail, deeplink
    }

    fun resolveLinkType(url: String?): LinkType {
        return when {
            url == null -> LinkType.web
            url.startsWith("http:", false) || url.startsWith("https:", false) -> LinkType.web
            url.startsWith("mailto:", false) -> LinkType.mail
            url.startsWith("tel:", false) -> LinkType.tel
            else -> LinkType.deeplink
        }
    }

    fun openLink(url: String, activity: FragmentActivity, deepLinkExecutor: DeepLinkExecutor, ignoreAccessToken: Boolean,
                 useWebview: Boolean, shouldShowFromChamber: Boolean, activityProvider: Long) {
        when (resolveLinkType(url)) {
            LinkType.mail -> {
                // If MailTo.isMailTo rejects the URL, nothing is opened.
                if (MailTo.isMailTo(url)) {
                    val mailTo = MailTo.parse(url)
                    // Rebuilds the URI from the recipient alone, so subject, cc and body from the
                    // original link are dropped and the body is left empty.
                    val mailto = "mailto:" + mailTo.to +
                            "?body=" + Uri.encode("")
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
                    activity.startActivity(Intent.createChooser(emailIntent, ""))
                }
            }
            LinkType.tel -> {
                // ACTION_DIAL only fills in the number in the dialer and does not place the call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                activity.startActivity(intent)
            }
            LinkType.web -> {
                if (useWebview) {
                    Navigator(activity)
                            .openDiscipleWeb(
                                    url = url,
                                    useZendeskUrl = false,
                                    showToolbar = false,
                                    ignoreAccessToken = ignoreAccessToken,
                                    enableHistory = false,
                                    finishOnLoad = false,
                                    actionButtonUrl = "")
                } else {
                    Navigator(activity).openUrl(url)
                }
            }
            LinkType.deeplink -> {
                // The execution is created first and then run with a callback that navigates from
                // this activity.
                val execution = deepLinkExecutor.create(url, ignoreAccessToken)
                val callback = DeepLinkCallback(ScopedActivity(activity, ActivityUtils.getScope(activity)), Navigator(activity))
                deepLinkExecutor.execute(callback, false, execution)
            }
        }
    }

}
