/*
 * A poll with its id, optional date, whether voted and closed, and its options.
 */
package app.wall.poll.items

import org.joda.time.DateTime

data class PollItem(
    val id: String,
    val date: DateTime?,
    val voted: Boolean,
    val closed: Boolean,
    val options: List<PollOptionItem>
)
