package app.comment.data

/**
 * The state of a comment's "view replies" row.
 */
enum class RepliesState {
    HIDDEN, VISIBLE, LOADING
}
