package app.android.client.domain.v2.components.widgets.grouplist

import androidx.lifecycle.MutableLiveData
import app.android.client.domain.v2.components.widgets.grouplist.item.GroupListItemVM
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry

interface GroupListListener {
    fun onItemClicked(list: GroupListVM, item: GroupListItemVM)
}

/**
 * The row of groups at the top of a one-feed wall, and the listener of their clicks.
 */
class GroupListVM(entries: List<GroupListEntry>, private val listener: GroupListListener) {
    val items = MutableLiveData<List<GroupListItemVM>>()

    init {
        updateEntries(entries)
    }

    fun onItemClicked(item: GroupListItemVM) = listener.onItemClicked(this, item)

    fun updateEntries(entries: List<GroupListEntry>) {
        items.value = entries.map { GroupListItemVM(it) }
    }
}
