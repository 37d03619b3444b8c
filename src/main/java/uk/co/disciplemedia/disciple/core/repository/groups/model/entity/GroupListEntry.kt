package uk.co.disciplemedia.disciple.core.repository.groups.model.entity

import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group

/**
 * A row of the group list: a group, or the footer that opens the search.
 */
sealed class GroupListEntry {
    class GroupItem(val group: Group) : GroupListEntry()
    object GroupFooter : GroupListEntry()
}
