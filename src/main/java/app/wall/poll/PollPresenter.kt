/*
 * Publishes the poll to show; it has no value before the first setPoll.
 */
package app.wall.poll

import androidx.lifecycle.MutableLiveData
import app.wall.poll.items.PollItem

class PollPresenter {

    val pollState = MutableLiveData<PollItem>()

    fun setPoll(poll: PollItem) {
        pollState.value = poll
    }
}
