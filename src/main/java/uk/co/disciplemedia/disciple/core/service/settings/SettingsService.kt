package uk.co.disciplemedia.disciple.core.service.settings

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface SettingsService
