/*
 * A post's poll state, with each option's text, vote count and selected flag.
 */
package app.domain.post

import org.joda.time.DateTime

data class Poll(
    val id: String,
    val date: DateTime?,
    val voted: Boolean,
    val closed: Boolean,
    val options: List<Option>
) {
    data class Option(val id: String, val text: String, val votes: Int, val selected: Boolean)
}
