/*
 * Tests that AuthorPresenter turns an updateAuthor call into the AuthorData it publishes on
 * authorLiveData, with a relative time text, and forwards taps and refreshes to its listener. The
 * listener records each callback with the presenter's authorId so the order of calls can be
 * checked.
 */
package app.comment.author

import app.image.GlideImageDisplayer.ImageDisplayType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthorPresenterTest {

    private val events = mutableListOf<String>()

    private val presenter = AuthorPresenter(RuntimeEnvironment.getApplication(), object : AuthorListener {
        override fun onAuthorTapped(presenter: AuthorPresenter) {
            events += "tap ${presenter.authorId}"
        }

        override fun onAuthorRefresh(presenter: AuthorPresenter) {
            events += "refresh ${presenter.authorId}"
        }
    })

    /**
     * Only the publication time varies between tests; every other argument is fixed, including the
     * author id "12".
     */
    private fun update(publishedAt: DateTime?) = presenter.updateAuthor("12", "Ann", ImageDisplayType.POST, null,
            publishedAt, true, "Walkers", false)

    @Test
    fun publishesTheAuthorWithTheTimeAgo() {
        update(DateTime.now().minusMinutes(5))
        // The DateTime itself is not in AuthorData: five minutes before now is published as the
        // text "5 minutes ago".
        assertEquals(AuthorData("12", "Ann", ImageDisplayType.POST, null, true, "5 minutes ago", "Walkers", false),
                presenter.authorLiveData.value)
    }

    @Test
    fun anUnknownDateGivesNoTimeText() {
        update(null)
        // A null date gives an empty dateText, not null.
        assertEquals("", presenter.authorLiveData.value!!.dateText)
    }

    @Test
    fun tapAndRefreshReachTheListener() {
        update(null)
        presenter.tapAuthor()
        presenter.refreshAuthor()
        // Each callback passes the presenter itself, so the listener reads the id "12" set by
        // update.
        assertEquals(listOf("tap 12", "refresh 12"), events)
    }
}
