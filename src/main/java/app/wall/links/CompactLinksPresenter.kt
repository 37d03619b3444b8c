/*
 * Keeps a live list of compact links, starting empty, that grows one item at a time.
 */
package app.wall.links

import androidx.lifecycle.MutableLiveData

class CompactLinksPresenter {

    val items = MutableLiveData<List<CompactLinkItem>>(emptyList())

    fun addItem(item: CompactLinkItem) {
        // A new list is set, and an item added twice appears twice.
        items.value = items.value!! + item
    }
}
