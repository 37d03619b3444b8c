/*
 * Holds one author's display state in LiveData and forwards taps and refresh requests to an
 * optional listener. updateAuthor turns the publish date into relative text via DateHelper and
 * replaces the whole AuthorData value at once.
 */
package app.comment.author

import android.content.Context
import app.helpers.DateHelper
import app.image.GlideImageDisplayer.ImageDisplayType
import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime

class AuthorPresenter(
        val context: Context,
        val listener: AuthorListener?
) {
    val authorLiveData = MutableLiveData<AuthorData>()
    /**
     * Reads as an empty string until updateAuthor has set a value.
     */
    val authorId: String
        get() = authorLiveData.value?.authorId ?: ""

    fun tapAuthor() {
        listener?.onAuthorTapped(this)
    }

    fun refreshAuthor() {
        listener?.onAuthorRefresh(this)
    }

    fun updateAuthor(authorId: String, name: String, placeHolderId: ImageDisplayType, avatar: String?,
                     publishedAt: DateTime?, verified: Boolean, groupName: String?, isSponsored: Boolean) {
        val timeAgo = DateHelper.getTimeAgo(context, publishedAt)
        // Assigning value directly means updateAuthor must run on the main thread, as LiveData
        // requires.
        authorLiveData.value = AuthorData(authorId, name, placeHolderId, avatar, verified, timeAgo, groupName, isSponsored)
    }
}
