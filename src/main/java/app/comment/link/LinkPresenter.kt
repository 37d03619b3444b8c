/*
 * Holds one link button's state in LiveData; addButton replaces it and dispatch reports activation
 * to the optional listener.
 */
package app.comment.link

import androidx.lifecycle.MutableLiveData

class LinkPresenter(
        val listener: LinkActionListener? = null
) {

    val linkState = MutableLiveData<ButtonData>()

    fun dispatch() {
        listener?.onLinkAction(this)
    }

    fun addButton(id: Int, name: String, url: String?,
                  secret: Boolean, productName: String?) {
        linkState.value = ButtonData(id, name, url, secret, productName)
    }
}
