/*
 * Supplies a WallFragmentV2 with its collaborators by writing its fields directly, one field per
 * static method, so each field written must be public for this class in another package to reach
 * it. The eighteen setters each target a different field, so their order does not matter and none
 * undoes another. The instance injectMembers assigns nothing, so a fragment passed only to it
 * keeps whatever its fields already held.
 */
package app.feed.wall.friend;

import android.graphics.Typeface;

import app.android.client.shared.core.repository.account.AccountRepository;
import app.android.client.shared.core.repository.account.AccountNotificationsRepository;
import app.resources.core.repository.conversations.Analytics;
import app.android.client.shared.core.repository.groups.GroupsRepository;
import app.android.client.shared.core.repository.posts.PostsRepository;
import app.core.post.format.Formatter;
import app.android.client.shared.core.repository.subscription.SubscriptionRepository;
import app.android.client.shared.core.repository.hashtags.HashtagsRepository;
import app.resources.core.repository.friendaccount.Timeline;
import app.resources.core.repository.friendrequest.VideoPlayer;
import app.android.client.shared.core.data.storage.LocalDataStorage;
import app.android.client.shared.core.kernel.events.EventBus;
import app.settings.Preferences;
import app.analytics.ImageLoader;
import app.android.client.domain.v2.haptic.Haptic;

import dagger.MembersInjector;

import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

/**
 * Implements Dagger's MembersInjector for WallFragmentV2. The assignments live in the static
 * methods, and each of those takes the fragment and the value explicitly.
 */
public final class WallFragmentInjector implements MembersInjector<WallFragmentV2> {

    @Override
    public void injectMembers(WallFragmentV2 instance) {
        // members are set through the static inject methods
    }

    /**
     * Stores an AccountNotificationsRepository in appStore.
     */
    public static void injectAppStore(WallFragmentV2 fragment, AccountNotificationsRepository appStore) {
        fragment.appStore = appStore;
    }

    public static void injectAccountRepository(WallFragmentV2 fragment, AccountRepository accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void injectPreferences(WallFragmentV2 fragment, Preferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectAppRepository(WallFragmentV2 fragment, AppRepository appRepository) {
        fragment.appRepository = appRepository;
    }

    public static void injectAnalytics(WallFragmentV2 instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectDeepLinks(WallFragmentV2 instance, DeepLinkExecutor deepLinkExecutor) {
        instance.deepLinkExecutor = deepLinkExecutor;
    }

    /**
     * The value stored in contentBuilder is an EventBus, so a binding for EventBus is what this
     * setter needs.
     */
    public static void injectBuilder(WallFragmentV2 instance, EventBus contentBuilder) {
        instance.contentBuilder = contentBuilder;
    }

    public static void injectTimeline(WallFragmentV2 instance, Timeline timeline) {
        instance.timeline = timeline;
    }

    public static void injectVideoPlayer(WallFragmentV2 instance, VideoPlayer videoPlayer) {
        instance.videoPlayer = videoPlayer;
    }

    /**
     * Stores a GroupsRepository in applicationLifecycle.
     */
    public static void injectApplicationLifecycle(WallFragmentV2 instance, GroupsRepository applicationLifecycle) {
        instance.applicationLifecycle = applicationLifecycle;
    }

    public static void injectShareHelper(WallFragmentV2 instance, HashtagsRepository shareHelper) {
        instance.shareHelper = shareHelper;
    }

    /**
     * adapter holds a Haptic instance. Like every setter here, it overwrites the field on each
     * call and stores null without complaint.
     */
    public static void injectAdapter(WallFragmentV2 instance, Haptic adapter) {
        instance.adapter = adapter;
    }

    /**
     * Same parameter type and field name as the groupLoader setter for PostOnWallFragment, so one
     * LocalDataStorage binding can feed both fragments.
     */
    public static void injectGroupLoader(WallFragmentV2 instance, LocalDataStorage groupLoader) {
        instance.groupLoader = groupLoader;
    }

    public static void injectImageLoader(WallFragmentV2 instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Takes a PostsRepository for fragmentHost.
     */
    public static void injectFragmentHost(WallFragmentV2 instance, PostsRepository fragmentHost) {
        instance.fragmentHost = fragmentHost;
    }

    public static void injectFormatter(WallFragmentV2 instance, Formatter formatter) {
        instance.formatter = formatter;
    }

    /**
     * The session field typed SubscriptionRepository also appears in the comments fragment,
     * comments presenter and pay-wall screen setters.
     */
    public static void injectSession(WallFragmentV2 instance, SubscriptionRepository session) {
        instance.session = session;
    }

    public static void injectTypeface(final WallFragmentV2 fragment, final Typeface typeface) {
        fragment.typeface = typeface;
    }
}
