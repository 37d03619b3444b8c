package app.resources.core.remote.engagement

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface EngagementApi
