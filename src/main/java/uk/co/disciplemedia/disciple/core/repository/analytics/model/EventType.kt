/*
 * Lists the event kinds that sendAnalyticsEvent can send, and each value becomes the path segment
 * of api/v1/analytics/{eventType}. The server sees only value, so a constant can be renamed
 * freely, but a changed value files events under a new name.
 */
package uk.co.disciplemedia.disciple.core.repository.analytics.model

/**
 * The kinds of analytics event; value is the name the server files an event under.
 */
enum class EventType(val value: String) {
    FOLDER_VIEW("folder_view"),
    /**
     * The seven notification prompt and settings events; each of their values starts with
     * notifications_.
     */
    NOTIFICATIONNS_PROMPT_SHOWN("notifications_prompt_shown"),
    NOTIFICATIONNS_PROMPT_NOT_ENABLED("notifications_prompt_not_enabled"),
    NOTIFICATIONNS_PROMPT_ENABLED("notifications_prompt_enabled"),
    NOTIFICATIONNS_PROMPT_SNOOZED("notifications_prompt_snoozed"),
    NOTIFICATIONNS_PROMPT_AGREED("notifications_prompt_agreed"),
    NOTIFICATIONNS_SETTINGS_OPENED("notifications_settings_opened"),
    NOTIFICATIONNS_SETTINGS_CHANGED("notifications_settings_changed"),
    /**
     * Search events: opening search, tapping a hashtag, member or article result, and the view-all
     * links.
     */
    SEARCH_OPEN("search_open"),
    SEARCH_HASHTAG_CLICK("search_hashtag_click"),
    SEARCH_MEMBER_CLICK("search_member_click"),
    SEARCH_MEMBER_VIEW_ALL("search_member_view_all"),
    SEARCH_ARTICLE_CLICK("search_article_click"),
    SEARCH_ARTICLE_VIEW_ALL("search_article_view_all"),
    /**
     * Video events mark the start, the finish and an abort of playback.
     */
    VIDEO_PLAY_START("video_play_start"),
    VIDEO_PLAY_FINISH("video_play_finish"),
    VIDEO_PLAY_ABORT("video_play_abort"),
    POST_FEED_VIEW("post_feed_view")
}
