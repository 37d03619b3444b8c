package uk.co.disciplemedia.disciple.core.kernel.model.value

/** Who may see a group's posts: anyone, or its members only. */
enum class MembershipType { PUBLIC, PRIVATE }

/** Where the user stands with a group. */
enum class UserMembership { MEMBER, NOT_MEMBER, REQUESTED }

/** The user's role in a group. */
enum class UserRole { MEMBER, ADMIN }

/** How a group's wall is laid out. */
enum class LayoutType { STANDARD, IMMERSIVE }
