/*
 * One compact link: its id and url, and an icon and title that may be null.
 */
package app.wall.links

data class CompactLinkItem(val id: String, val icon: String?, val url: String, val title: String?)
