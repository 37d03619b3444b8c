package app.resources.core.remote.profile

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface ProfileApi
