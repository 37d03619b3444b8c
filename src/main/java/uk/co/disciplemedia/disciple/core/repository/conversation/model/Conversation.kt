package uk.co.disciplemedia.disciple.core.repository.conversation.model

/** A private conversation between the account and the users of userIds. */
data class Conversation(val id: String, val userIds: List<String>)
