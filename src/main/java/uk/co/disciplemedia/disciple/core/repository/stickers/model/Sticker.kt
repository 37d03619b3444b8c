/*
 * A sticker's id and image. imageVersions goes through both nullable layers and yields null if
 * either one is absent.
 */
package uk.co.disciplemedia.disciple.core.repository.stickers.model

import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageFromApi
import uk.co.disciplemedia.disciple.core.kernel.model.value.ImageVersions2

data class Sticker(val id: Long, val image: ImageFromApi?) {
    fun imageVersions(): ImageVersions2? = image?.versions
}
