package app.wall.post

/** The parts of a post on the wall, listed in the order that pushPost adds them. */
enum class PostSection {
    AUTHOR, PARAGRAPH, PROCESSING, IMAGE_LIST, LINKS, POLL, BUTTON, SOCIAL_ACTIONS, NO_COMMENT_ALLOWED
}
