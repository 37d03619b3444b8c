/*
 * Holds the account's fields. Membership is read from the group itself, not from anything the
 * account stores.
 */
package uk.co.disciplemedia.disciple.core.kernel.model.entity

import uk.co.disciplemedia.disciple.core.kernel.model.value.UserMembership
import uk.co.disciplemedia.disciple.core.repository.account.model.entity.MarketingPreferences

/**
 * The signed-in user's account, as the server sends it.
 */
data class Account(
    val id: String,
    val displayName: String,
    val marketingPreferences: MarketingPreferences,
    val avatarUrl: String?,
    val customValues: ArrayList<CustomValue>
) {
    /**
     * True only for MEMBER; a group whose membership is REQUESTED or NOT_MEMBER gives false.
     */
    fun isMemberOf(group: Group) = group.membership == UserMembership.MEMBER
}
