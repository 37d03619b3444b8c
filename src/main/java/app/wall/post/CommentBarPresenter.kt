package app.wall.post

import androidx.lifecycle.MutableLiveData

/** The bar under a post where a comment is written. */
class CommentBarPresenter {

    val visible = MutableLiveData<Boolean>()

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }
}
