package uk.co.disciplemedia.disciple.core.repository.groups.model.entity

/**
 * The names of the users who asked to join a private group.
 */
data class GroupMembershipRequestsResponse(val requests: List<String>)
