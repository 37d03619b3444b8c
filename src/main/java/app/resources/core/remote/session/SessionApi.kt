package app.resources.core.remote.session

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface SessionApi
