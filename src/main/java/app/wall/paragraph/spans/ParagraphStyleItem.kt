package app.wall.paragraph.spans

/** A styled run of a paragraph, from start to end (end excluded). */
data class ParagraphStyleItem(val start: Int, val end: Int, val color: Int, val style: String)
