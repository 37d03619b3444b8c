package app.feed.wall.friend;

import android.graphics.Typeface;

import app.core.account.AccountRepository;
import app.core.account.AppStore;
import app.core.analytics.Analytics;
import app.core.lifecycle.ApplicationLifecycle;
import app.core.post.FragmentHost;
import app.core.post.format.Formatter;
import app.core.session.Session;
import app.core.share.ShareHelper;
import app.core.timeline.Timeline;
import app.core.video.VideoPlayer;
import app.data.group.GroupLoader;
import app.model.content.ContentBuilder;
import app.settings.Preferences;
import app.analytics.ImageLoader;
import app.ui.adapter.WallAdapter;

import dagger.MembersInjector;

import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

/**
 * WallFragmentV2 is in another package, so each field written here must be public. injectMembers
 * sets nothing; skipping a static call leaves that field unset.
 */
public final class WallFragmentInjector implements MembersInjector<WallFragmentV2> {

    @Override
    public void injectMembers(WallFragmentV2 instance) {
        // members are set through the static inject methods
    }

    /**
     * Stores an AppStore in appStore, whatever the method name says.
     */
    public static void injectCardPresenter(WallFragmentV2 fragment, AppStore appStore) {
        fragment.appStore = appStore;
    }

    /**
     * Stores into accountRepository, whatever the method name says.
     */
    public static void injectActionHandler(WallFragmentV2 fragment, AccountRepository accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void injectPreferences(WallFragmentV2 fragment, Preferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectAppRepository(WallFragmentV2 fragment, AppRepository appRepository) {
        fragment.appRepository = appRepository;
    }

    /**
     * None of these setters reads another field, so their call order does not matter.
     */
    public static void injectAnalytics(WallFragmentV2 instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectDeepLinks(WallFragmentV2 instance, DeepLinkExecutor deepLinkExecutor) {
        instance.deepLinkExecutor = deepLinkExecutor;
    }

    public static void injectBuilder(WallFragmentV2 instance, ContentBuilder contentBuilder) {
        instance.contentBuilder = contentBuilder;
    }

    public static void injectTimeline(WallFragmentV2 instance, Timeline timeline) {
        instance.timeline = timeline;
    }

    public static void injectVideoPlayer(WallFragmentV2 instance, VideoPlayer videoPlayer) {
        instance.videoPlayer = videoPlayer;
    }

    /**
     * Stores into applicationLifecycle, whatever the method name says.
     */
    public static void injectFeedLoader(WallFragmentV2 instance, ApplicationLifecycle applicationLifecycle) {
        instance.applicationLifecycle = applicationLifecycle;
    }

    public static void injectShareHelper(WallFragmentV2 instance, ShareHelper shareHelper) {
        instance.shareHelper = shareHelper;
    }

    public static void injectAdapter(WallFragmentV2 instance, WallAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectGroupLoader(WallFragmentV2 instance, GroupLoader groupLoader) {
        instance.groupLoader = groupLoader;
    }

    public static void injectImageLoader(WallFragmentV2 instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Takes a FragmentHost for fragmentHost, whatever the method name says.
     */
    public static void injectNavigator(WallFragmentV2 instance, FragmentHost fragmentHost) {
        instance.fragmentHost = fragmentHost;
    }

    public static void injectFormatter(WallFragmentV2 instance, Formatter formatter) {
        instance.formatter = formatter;
    }

    public static void injectSession(WallFragmentV2 instance, Session session) {
        instance.session = session;
    }

    /**
     * The final modifiers only stop reassignment of the parameters; the fragment still just keeps
     * the typeface reference.
     */
    public static void injectTypeface(final WallFragmentV2 fragment, final Typeface typeface) {
        fragment.typeface = typeface;
    }
}
