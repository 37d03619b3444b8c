package app.adapter

/**
 * A list item that keeps its id across updates.
 */
interface Identifiable {
    val id: String
}
