/*
 * Builds analytics events from app actions and hands them to three collaborators: a repository
 * that sends event DTOs or typed events with metadata, a sink that increments named counters, and
 * a push helper that flush() delegates to. Most send methods fill a string map and wrap it in an
 * EventDto with an empty first argument, the current epoch-millisecond time and the event type's
 * value. They then pass it to send(), which adds the constant 20897 as a string and the device SDK
 * level. Folder views use the repository's id-less call, and the three video events skip EventDto
 * and pass a metadata map instead.
 */
package app.analytics;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import uk.co.disciplemedia.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.disciplemedia.disciple.core.repository.analytics.model.EventType;
import uk.co.disciplemedia.disciple.core.service.analytics.dto.EventDto;

/**
 * Holds no state beyond the three injected references, so one instance can serve any number of
 * calls.
 */
public class AnalyticsEventTracker {
    /**
     * These fields are public and non-final, so they can be swapped after construction; each
     * method reads its field at call time, so a null collaborator only fails when a method that
     * uses it runs.
     */
    public AnalyticsSink sink;
    public AnalyticsRepository repository;
    public PushHelper pushHelper;

    public AnalyticsEventTracker(
            AnalyticsSink sink, PushHelper pushHelper, AnalyticsRepository repository) {
        this.sink = sink;
        this.pushHelper = pushHelper;
        this.repository = repository;
    }

    /**
     * Long.toString here unboxes the Long, so a null folderId throws NullPointerException before
     * any event is built.
     */
    public void sendFolderView(Long folderId) {
        Map<String, String> params = new HashMap<>();
        params.put("folder_id", Long.toString(folderId));
        EventDto dto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.FOLDER_VIEW.getValue());
        // Takes no user id, unlike the path through send(); the trailing strings match send(),
        // e.g. "20897" and "33" on an Android 13 device.
        this.repository.sendEventWithoutId(
                dto,
                Integer.toString(20897),
                Integer.toString(Build.VERSION.SDK_INT));
    }

    /**
     * Does nothing itself: whatever pushHelper.flush() does is the whole effect.
     */
    public void flush() {
        pushHelper.flush();
    }

    /**
     * Only GIF and Meme reach a counter in recordMediaPost; None, Photo, Video and Sticker are
     * accepted and ignored.
     */
    public enum ContentType {None, GIF, Meme, Photo, Video, Sticker}

    public void recordMediaPost(ContentType type) {
        // A null type throws NullPointerException at the switch; with no default branch, the other
        // constants fall through without touching the sink.
        switch (type) {
            case GIF:
                // Each match adds exactly 1, so one post counts once.
                sink.incrementCounter("Total GIFs Posted", 1);
                break;
            case Meme:
                sink.incrementCounter("Total Memes Created", 1);
                break;
        }
    }

    /**
     * The five prompt methods share one shape: a map holding only key=android, their own event
     * type, and the caller's userId passed to send() unchanged.
     */
    public void sendPromptShown(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_PROMPT_SHOWN.getValue());
        send(userId, eventDto);
    }

    public void sendPromptNotEnabled(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_PROMPT_NOT_ENABLED.getValue());
        send(userId, eventDto);
    }

    public void sendPromptEnabled(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_PROMPT_ENABLED.getValue());
        send(userId, eventDto);
    }

    public void sendPromptSnoozed(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_PROMPT_SNOOZED.getValue());
        send(userId, eventDto);
    }

    public void sendPromptAgreed(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_PROMPT_AGREED.getValue());
        send(userId, eventDto);
    }

    /**
     * No user id is taken; a new random UUID string is passed as the user id on every call, so two
     * calls from the same device carry different ids.
     */
    public void sendNotificationsOpened() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_SETTINGS_OPENED.getValue());
        send(UUID.randomUUID().toString(), eventDto);
    }

    public void sendNotificationsSettingChanged(boolean isenabled) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "android");
        // Boolean.toString gives "true" or "false", sent next to key=android; the user id is again
        // a fresh random UUID.
        params.put("status", Boolean.toString(isenabled));

        EventDto eventDto =
                new EventDto(
                        "",
                        params,
                        System.currentTimeMillis(),
                        EventType.NOTIFICATIONNS_SETTINGS_CHANGED.getValue());
        send(UUID.randomUUID().toString(), eventDto);
    }

    public void sendSearchOpen(String userId) {
        // The map stays empty, so the event type alone identifies this event.
        Map<String, String> properties = new HashMap<>();

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_OPEN.getValue());
        send(userId, eventDto);
    }

    public void sendSearchHashtagClick(String userId, String query, String hashtag) {
        Map<String, String> properties = new HashMap<>();
        // HashMap accepts null values, so a null query or hashtag is kept as a null entry and not
        // rejected here.
        properties.put("query", query);
        properties.put("hashtag", hashtag);

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_HASHTAG_CLICK.getValue());
        send(userId, eventDto);
    }

    public void sendSearchMemberClick(String userId, String memberUserId, String query) {
        Map<String, String> properties = new HashMap<>();
        properties.put("user_id", memberUserId);
        properties.put("query", query);

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_MEMBER_CLICK.getValue());
        send(userId, eventDto);
    }

    public void sendSearchMemberViewAll(String userId, String query, String memberQuery) {
        Map<String, String> properties = new HashMap<>();
        // memberQuery goes under the user_id key, the same key sendSearchMemberClick uses for a
        // member's id, so consumers see both under one name.
        properties.put("user_id", memberQuery);
        properties.put("query", query);

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_MEMBER_VIEW_ALL.getValue());
        send(userId, eventDto);
    }

    public void sendSearchArticleClick(String userId, String articleId, String query) {
        Map<String, String> properties = new HashMap<>();
        properties.put("article_id", articleId);
        properties.put("query", query);

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_ARTICLE_CLICK.getValue());
        send(userId, eventDto);
    }

    public void sendSearchArticleViewAll(String userId, String query, String articleQuery) {
        Map<String, String> properties = new HashMap<>();
        // articleQuery is stored under article_id, the key sendSearchArticleClick uses for an
        // article id.
        properties.put("article_id", articleQuery);
        properties.put("query", query);

        EventDto eventDto =
                new EventDto(
                        "",
                        properties,
                        System.currentTimeMillis(),
                        EventType.SEARCH_ARTICLE_VIEW_ALL.getValue());
        send(userId, eventDto);
    }

    /**
     * Final, so subclasses cannot change this shared path; userId is forwarded as given, null
     * included, with the constant "20897" and the SDK level as strings.
     */
    public final void send(String userId, EventDto eventDto) {
        repository.sendEvent(
                userId,
                eventDto,
                Integer.toString(20897),
                Integer.toString(Build.VERSION.SDK_INT));
    }

    /**
     * postId is a boxed Long: the comparison below unboxes it, so a null throws
     * NullPointerException.
     */
    public void sendVideoPlayStart(
            Long postId, long videoId, long intendedVideoId, boolean preRoll) {
        Map<String, String> metadata = new HashMap<>();
        // A negative postId leaves metadata[post_id] out of the map, yet the second argument of
        // the repository call still carries it, e.g. -1 sends "-1" there with no post_id entry.
        if (postId >= 0) {
            metadata.put("metadata[post_id]", String.valueOf(postId));
        }
        metadata.put("metadata[video_id]", String.valueOf(videoId));
        metadata.put("metadata[intended_video_id]", String.valueOf(intendedVideoId));
        metadata.put("metadata[preroll]", String.valueOf(preRoll));
        // The source is the fixed string "Android", unlike the "android" value under key in the
        // prompt events.
        metadata.put("metadata[event_source]", "Android");
        repository.sendAnalyticsEvent(EventType.VIDEO_PLAY_START, String.valueOf(postId), metadata);
    }

    /**
     * Mirrors sendVideoPlayStart, including the null and negative postId cases, and differs only
     * in event type.
     */
    public void sendVideoPlayFinish(
            Long postId, long videoId, long intendedVideoId, boolean preRoll) {
        Map<String, String> metadata = new HashMap<>();
        if (postId >= 0) {
            metadata.put("metadata[post_id]", String.valueOf(postId));
        }
        metadata.put("metadata[video_id]", String.valueOf(videoId));
        metadata.put("metadata[intended_video_id]", String.valueOf(intendedVideoId));
        metadata.put("metadata[preroll]", String.valueOf(preRoll));
        metadata.put("metadata[event_source]", "Android");
        repository.sendAnalyticsEvent(EventType.VIDEO_PLAY_FINISH, String.valueOf(postId), metadata);
    }

    public void sendVideoPlayAbort(
            Long postId, long videoId, long intendedVideoId, boolean preRoll, long abortTime) {
        Map<String, String> metadata = new HashMap<>();
        if (postId >= 0) {
            metadata.put("metadata[post_id]", String.valueOf(postId));
        }
        metadata.put("metadata[video_id]", String.valueOf(videoId));
        metadata.put("metadata[intended_video_id]", String.valueOf(intendedVideoId));
        metadata.put("metadata[preroll]", String.valueOf(preRoll));
        metadata.put("metadata[event_source]", "Android");
        // abortTime is written as its decimal string; the unit is whatever the caller passes.
        metadata.put("metadata[abort_time]", String.valueOf(abortTime));
        repository.sendAnalyticsEvent(EventType.VIDEO_PLAY_ABORT, String.valueOf(postId), metadata);
    }
}
