package app.resources.core.remote.sync

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface SyncApi
