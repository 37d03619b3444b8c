/*
 * Wraps an image's set of versions, which may be null.
 */
package uk.co.disciplemedia.disciple.core.kernel.model.value

data class ImageFromApi(val versions: ImageVersions2?)
