/*
 * One poll option with its text, vote count and whether it is selected.
 */
package app.wall.poll.items

data class PollOptionItem(val id: String, val text: String, val votes: Int, val selected: Boolean)
