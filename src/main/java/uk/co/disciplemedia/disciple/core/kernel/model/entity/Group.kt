/*
 * Carries a group's server fields and derives three flags from them: hashtag wall, permission to
 * view posts and permission to post. When a caller leaves screenName and title out, both default
 * to name.
 */
package uk.co.disciplemedia.disciple.core.kernel.model.entity

import uk.co.disciplemedia.disciple.core.kernel.model.value.LayoutType
import uk.co.disciplemedia.disciple.core.kernel.model.value.MembershipType
import uk.co.disciplemedia.disciple.core.kernel.model.value.UserMembership
import uk.co.disciplemedia.disciple.core.kernel.model.value.UserRole

/**
 * A group, as the server sends it. A hashtag wall is a group whose key starts with '#'.
 */
data class Group(
    val id: String,
    val name: String,
    val type: MembershipType,
    val subscribed: Boolean,
    val membership: UserMembership,
    val hidden: Boolean,
    val isArtistGroup: Boolean,
    val screenName: String? = name,
    val title: String? = name,
    val role: UserRole? = null,
    val layout: LayoutType? = LayoutType.STANDARD,
    val isOneFeed: Boolean = false
) {
    /**
     * Falls back to name when screenName is null, so a group with a null screenName and the name
     * "#music" counts as a hashtag group.
     */
    val isHashtagGroup: Boolean get() = isHashtag(screenName ?: name)

    /**
     * A PUBLIC group is viewable by anyone; a PRIVATE one only by a MEMBER, so a REQUESTED user
     * still sees nothing.
     */
    val canViewPosts: Boolean get() = type == MembershipType.PUBLIC || membership == UserMembership.MEMBER

    /**
     * Posting ignores the group type: even a PUBLIC group requires MEMBER.
     */
    val canPost: Boolean get() = membership == UserMembership.MEMBER

    companion object {
        /**
         * Only the first character counts, so " #tag" with a leading space is not a hashtag.
         */
        fun isHashtag(key: String) = key.startsWith("#")
    }
}
