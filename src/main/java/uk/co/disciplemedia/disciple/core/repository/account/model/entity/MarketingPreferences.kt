package uk.co.disciplemedia.disciple.core.repository.account.model.entity

/**
 * Whether the user takes marketing emails, and whether the app may still ask, on the wall or in
 * a modal.
 */
data class MarketingPreferences(
    val globalOptIn: Boolean,
    val globalOptInCanAsk: Boolean,
    val globalOptInCanAskModal: Boolean
)
