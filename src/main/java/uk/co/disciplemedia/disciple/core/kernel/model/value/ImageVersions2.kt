package uk.co.disciplemedia.disciple.core.kernel.model.value

/**
 * The versions of one image, smallest first.
 */
data class ImageVersions2(val images: List<ImageVersion2>?)
