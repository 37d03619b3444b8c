/*
 * Keeps a live list of links; each addItem publishes a new list with the item at the end.
 */
package app.wall.links

import androidx.lifecycle.MutableLiveData

class LinkListPresenter {

    val items = MutableLiveData<List<LinkItem>>(emptyList())

    fun addItem(item: LinkItem) {
        items.value = items.value!! + item
    }
}
