package uk.co.disciplemedia.disciple.core.kernel.model.entity

/**
 * Another user as the account sees them: their profile, and where the account stands with them.
 * friendStatus is one of none, request_sent, request_received and friends.
 */
data class Friend(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val customValues: ArrayList<CustomValue>,
    val friendStatus: String,
    val following: Boolean
)
