/*
 * Holds the digest card's id and enabled state. Each action method hands the model to the optional
 * listener and does nothing when no listener was given.
 */
package app.wall.digest

import androidx.lifecycle.MutableLiveData
import app.adapter.Identifiable

class EmailDigestViewModel(
    override val id: String = "WALL_EMAIIL_DIGEST",
    private val listener: EmailDigestListener? = null
) : Identifiable {

    val enabled = MutableLiveData<Boolean>()

    fun dontRemindAgain() {
        listener?.onDontRemind(this)
    }

    fun notNow() {
        listener?.onNotNow(this)
    }

    fun optIn() {
        listener?.onOptIn(this)
    }

    fun enableDigest() {
        // postValue lets this be called off the main thread; observers receive true on a later
        // main-thread pass.
        enabled.postValue(true)
    }
}
