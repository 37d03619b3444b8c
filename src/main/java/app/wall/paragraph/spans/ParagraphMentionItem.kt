package app.wall.paragraph.spans

/** A mention of the account accountId in a paragraph, from start to end (end excluded). */
data class ParagraphMentionItem(val start: Int, val end: Int, val color: Int, val accountId: String)
