/*
 * One link with its id and url, and an optional title and label.
 */
package app.wall.links

data class LinkItem(val id: String, val title: String?, val url: String, val label: String?)
