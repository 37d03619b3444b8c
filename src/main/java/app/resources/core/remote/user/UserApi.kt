package app.resources.core.remote.user

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface UserApi
