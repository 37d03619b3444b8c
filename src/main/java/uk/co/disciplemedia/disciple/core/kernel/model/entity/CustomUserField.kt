package uk.co.disciplemedia.disciple.core.kernel.model.entity

/** A profile field that the app asks its users to fill, such as a home town. */
data class CustomUserField(val id: String, val name: String)

/** One user's value for the custom field of fieldId. */
data class CustomValue(val fieldId: String, val value: String)
