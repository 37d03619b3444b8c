package uk.co.disciplemedia.disciple.core.service.analytics.dto

import com.google.gson.annotations.SerializedName

/**
 * One analytics event as the server takes it.
 */
data class EventDto(
    val id: String,
    val properties: Map<String, String>,
    val timestamp: Long,
    @SerializedName("event_type") val eventType: String
)
