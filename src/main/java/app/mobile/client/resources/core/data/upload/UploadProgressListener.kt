package app.mobile.client.resources.core.data.upload

/** Told how far an upload has gone, in percent. */
interface UploadProgressListener {
    fun onProgress(progress: Int)
}
