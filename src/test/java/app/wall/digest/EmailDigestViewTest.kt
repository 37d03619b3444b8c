/*
 * Robolectric tests of the email digest card. card() builds a view model whose listener records
 * each callback's name in calls, binds a new EmailDigestView to it as the activity's content, and
 * returns both. The tests then click the card's buttons or drive the model, and check the views
 * and the recorded calls. The enabled state means three things: the title shows the
 * email_updates_enabled string, and both the button row and the three-dots overflow are gone.
 */
package app.wall.digest

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.disciplemedia.actionforhappin.R

@RunWith(RobolectricTestRunner::class)
class EmailDigestViewTest {

    /**
     * Every card built within one test shares this list, so a second card() call appends to the
     * same list. JUnit makes a new test instance, and so a new list and activity, for each test.
     */
    private val calls = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun card(): Pair<EmailDigestView, EmailDigestViewModel> {
        val model = EmailDigestViewModel(listener = object : EmailDigestListener {
            override fun onOptIn(viewModel: EmailDigestViewModel) { calls += "optIn" }
            override fun onDontRemind(viewModel: EmailDigestViewModel) { calls += "dontRemind" }
            override fun onNotNow(viewModel: EmailDigestViewModel) { calls += "notNow" }
        })
        val view = EmailDigestView(activity)
        activity.setContentView(view)
        view.bind(activity, model)
        return view to model
    }

    private fun assertEnabled(view: EmailDigestView) {
        assertEquals(activity.getString(R.string.email_updates_enabled), view.findViewById<TextView>(R.id.title).text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.buttons_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.email_three_dots).visibility)
    }

    @Test
    fun optInAndEnableDigestShowTheEnabledState() {
        val (optedIn, _) = card()
        optedIn.findViewById<View>(R.id.btn_digest_opt_in).performClick()
        assertEnabled(optedIn)
        // Opting in fires just the one opt-in callback, even though the card also switches to its
        // enabled state.
        assertEquals(listOf("optIn"), calls)

        val (enabled, model) = card()
        model.enableDigest()
        // Idles the main looper so that any work enableDigest queued there has run before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEnabled(enabled)
    }

    @Test
    fun notNowAndDontRemindAgainTellTheListener() {
        val (view, _) = card()
        view.findViewById<View>(R.id.btn_digest_not_now).performClick()
        view.findViewById<View>(R.id.email_three_dots).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.btn_ignore).performClick()

        assertEquals(listOf("notNow", "dontRemind"), calls)
        // Choosing the popup's ignore button dismisses the popup, but the card's buttons stay
        // visible, unlike after opting in.
        assertFalse(popup.isShowing)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.buttons_layout).visibility)
    }
}
