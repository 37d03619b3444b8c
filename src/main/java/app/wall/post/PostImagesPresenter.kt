package app.wall.post

import androidx.lifecycle.MutableLiveData
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2

/** The images of a post, shown at ratio (width to height); detail shows them as on the post's own page. */
class PostImagesPresenter {

    data class PostImages(val images: List<ImageVersions2>, val ratio: Float, val detail: Boolean)

    val imagesState = MutableLiveData<PostImages>()

    fun bind(images: List<ImageVersions2>, ratio: Float, detail: Boolean) {
        imagesState.value = PostImages(images, ratio, detail)
    }
}
