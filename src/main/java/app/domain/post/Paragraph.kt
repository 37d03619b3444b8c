package app.domain.post

/**
 * The post's text. Each style or mention covers the characters from ranges[0] to ranges[1], both
 * included.
 */
data class Paragraph(
    val text: String? = null,
    val flag: Boolean? = null,
    val styles: List<Style> = emptyList(),
    val mentions: List<Mention> = emptyList()
) {
    data class Style(val ranges: List<Int>?, val style: String)

    /** id is the mentioned account's id. */
    data class Mention(val ranges: List<Int>?, val id: String)
}
