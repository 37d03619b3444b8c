package app.comment.link

import e.p.s_2

class LinkPresenter(
        val listener: LinkActionListener? = null
) {

    val linkState = s_2<ButtonData>()

    fun dispatch() {
        listener?.onLinkAction(this)
    }

    /**
     * Builds an immutable ButtonData from the arguments and hands it to linkState.
     */
    fun addButton(id: Int, name: String, url: String?,
                  secret: Boolean, productName: String?) {
        linkState.n(ButtonData(id, name, url, secret, productName))
    }
}
