/*
 * Wraps one group list entry in a MutableLiveData so that a bound row can observe when it is
 * replaced.
 */
package app.android.client.domain.v2.components.widgets.grouplist.item

import androidx.lifecycle.MutableLiveData
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry

class GroupListItemVM(entry: GroupListEntry) {
    val entry = MutableLiveData(entry)
}
