/*
 * Fills a PostOnWallFragment's dependencies by assigning its fields directly from another package,
 * so every field written here must stay public. Each static method writes one distinct field with
 * no check and no return value. Because no two of them touch the same field, they can be called in
 * any order. The instance injectMembers makes no assignment at all.
 */
package app.feed.wall.friend;

import app.cache.Cache;
import app.core.post.PostActions;
import app.android.client.shared.core.data.storage.LocalDataStorage;
import app.media.MediaPicker;
import app.analytics.AnalyticsEventTracker;

import dagger.MembersInjector;

import uk.co.disciplemedia.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.disciplemedia.domain.v2.wall.PostOnWallFragment;

public final class PostOnWallInjector implements MembersInjector<PostOnWallFragment> {

    @Override
    public void injectMembers(PostOnWallFragment instance) {
        // members are set through the static inject methods
    }

    public static void injectPostActions(PostOnWallFragment instance, PostActions postActions) {
        instance.postActions = postActions;
    }

    public static void injectLiveStreams(PostOnWallFragment fragment, LiveStreamRepository2 streams) {
        fragment.liveStreamRepository = streams;
    }

    /**
     * A LocalDataStorage is stored in groupLoader. A second call replaces the first value, and a
     * null argument is stored as null.
     */
    public static void injectGroupLoader(PostOnWallFragment fragment, LocalDataStorage groupLoader) {
        fragment.groupLoader = groupLoader;
    }

    public static void injectAnalyticsEventTracker(PostOnWallFragment instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.analyticsEventTracker = analyticsEventTracker;
    }

    public static void injectCache(PostOnWallFragment fragment, Cache cache) {
        fragment.cache = cache;
    }

    public static void injectMediaPicker(PostOnWallFragment fragment, MediaPicker mediaPicker) {
        fragment.mediaPicker = mediaPicker;
    }
}
