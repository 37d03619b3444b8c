package uk.co.disciplemedia.disciple.core.service.subscription.dto

/**
 * The names of the products that the user has bought.
 */
data class OwnedProductsDto(val products: List<String> = emptyList())
