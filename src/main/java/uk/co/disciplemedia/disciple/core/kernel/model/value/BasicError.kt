package uk.co.disciplemedia.disciple.core.kernel.model.value

/**
 * Why a server call failed.
 */
class BasicError(val errorMessage: String, val exception: Throwable? = null)
