package uk.co.disciplemedia.disciple.core.repository.posts.model.value

import app.mobile.client.resources.core.common.io.BytesOutputStream

enum class UploadMediaFileType(val contentType: String) {
    IMAGE("image/jpeg")
}

/**
 * A media file to upload under name; content gives its bytes when the upload reads them. The file
 * path, thumbnail path and duration stay null for an image made in memory.
 */
class UploadMediaFile(
    val type: UploadMediaFileType,
    val path: String?,
    val name: String,
    val content: () -> BytesOutputStream,
    val thumbnailPath: String?,
    val duration: Long?
)
