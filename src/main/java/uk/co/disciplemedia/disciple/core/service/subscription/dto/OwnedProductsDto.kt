package uk.co.disciplemedia.disciple.core.service.subscription.dto

/**
 * The names of the products that the user has bought, and whether the user has a paid subscription.
 */
data class OwnedProductsDto(val products: List<String> = emptyList(), val subscribed: Boolean = false)
