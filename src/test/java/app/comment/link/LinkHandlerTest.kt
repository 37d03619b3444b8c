/*
 * Tests how LinkHandler routes a URL by reading the next activity the Robolectric activity was
 * asked to start. Mail links open a chooser around a send-to intent, tel links open the dialer,
 * web links open DiscipleWebActivity or an external view intent depending on useWebview, and other
 * text is treated as a deep link into MainActivity. resolveLinkType is checked directly, and
 * LinkPresenter is checked to publish its button and hand itself to its listener.
 */
package app.comment.link

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.activity.DiscipleWebActivity
import app.comment.link.LinkHandler.LinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.disciplemedia.activity.MainActivity
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor

@RunWith(RobolectricTestRunner::class)
class LinkHandlerTest {

    /**
     * setup drives the activity to resumed, so openLink sees a live activity unless a test
     * destroys it first.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    private fun open(url: String, useWebview: Boolean = false): Intent? {
        LinkHandler.openLink(url, controller.get(), DeepLinkExecutor(), false, useWebview, false, 0)
        // nextStartedActivity is null when nothing was started, which the destroyed-activity test
        // relies on.
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun mailOpensTheMailChooserForTheRecipient() {
        val chooser = open("mailto:ann@example.org?subject=Hi")!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The subject query is dropped: the recipient is kept and an empty body parameter is
        // appended.
        assertEquals("mailto:ann@example.org?body=", mail.dataString)
    }

    @Test
    fun phoneNumberOpensTheDialer() {
        val dial = open("tel:+441234")!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+441234", dial.dataString)
    }

    @Test
    fun webLinkOpensTheInAppWebViewOrTheBrowser() {
        val web = open("https://example.org/a", useWebview = true)!!
        assertEquals(DiscipleWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/a", web.dataString)
        val browser = open("https://example.org/a")!!
        // With useWebview false the intent names no component, so the system chooses the handler.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertNull(browser.component)
        assertEquals("https://example.org/a", browser.dataString)
    }

    @Test
    fun deepLinkLeadsToTheMainScreen() {
        val link = open("/groups/happy")!!
        assertEquals(MainActivity::class.java.name, link.component!!.className)
        assertEquals("/groups/happy", link.dataString)
    }

    @Test
    fun deepLinkFromADestroyedActivityOpensNothing() {
        controller.pause().stop().destroy()
        // Once the activity is destroyed, the deep link starts no activity at all.
        assertNull(open("/groups/happy"))
    }

    @Test
    fun onlyExactSchemesLeaveTheDeepLinkPath() {
        // A null URL counts as web, while an upper-case scheme, or a scheme appearing later in the
        // text, is not matched, so both fall through to deeplink.
        assertEquals(LinkType.web, LinkHandler.resolveLinkType(null))
        assertEquals(LinkType.deeplink, LinkHandler.resolveLinkType("HTTPS://example.org"))
        assertEquals(LinkType.deeplink, LinkHandler.resolveLinkType("example.org/mailto:ann"))
    }

    @Test
    fun presenterPublishesTheButtonAndDispatchesItself() {
        var dispatched: LinkPresenter? = null
        val presenter = LinkPresenter(object : LinkActionListener {
            override fun onLinkAction(presenter: LinkPresenter) {
                dispatched = presenter
            }
        })
        presenter.addButton(3, "Join", "https://example.org", true, "gold")
        assertEquals(ButtonData(3, "Join", "https://example.org", true, "gold"), presenter.linkState.value)
        presenter.dispatch()
        // dispatch hands the listener the very presenter it was called on.
        assertSame(presenter, dispatched)
    }
}
