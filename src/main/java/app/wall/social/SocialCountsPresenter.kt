package app.wall.social

import androidx.lifecycle.MutableLiveData

/**
 * An inactive presenter shows its counts without letting the user like, comment or share.
 */
class SocialCountsPresenter {

    val counts = MutableLiveData<SocialCounts>()
    val active = MutableLiveData(true)

    fun setActive(active: Boolean) {
        this.active.value = active
    }
}
