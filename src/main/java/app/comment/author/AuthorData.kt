/*
 * Immutable author display state that AuthorPresenter publishes, with the publish date already
 * turned into relative text.
 */
package app.comment.author

import app.image.GlideImageDisplayer.ImageDisplayType

data class AuthorData(
        val authorId: String,
        val name: String,
        val placeHolderId: ImageDisplayType,
        val avatar: String?,
        val verified: Boolean,
        val dateText: String,
        val groupName: String?,
        val sponsored: Boolean?
)
