package uk.co.disciplemedia.disciple.core.service.account

/**
 * A Retrofit service; ApiModule creates it on its Retrofit.
 */
interface AccountService
