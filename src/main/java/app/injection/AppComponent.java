/*
 * Builds the app's object graph as lazy providers in the constructor and hands their values to
 * screens and presenters in the inject methods. Most providers are wrapped by single, so the first
 * get() creates the object and every later get() returns that same one; postsRepository, baseUrl,
 * typeface and application are plain lambdas, and context and injectionTarget come straight from
 * factories. Two Retrofit instances are built from the same base url, config, preferences, session
 * manager and interceptor: sessionRetrofit backs the post, group, account, analytics and
 * subscription services, while coreRetrofit backs the core session API, settings and sync. Objects
 * behind single are not built until their first get(), so the first inject call that needs a
 * network service also pulls its Retrofit into being.
 */
package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

import analytics.service.AnalyticsClient;
import app.analytics.AnalyticsEventTracker;
import app.analytics.AnalyticsTrackerFactory;
import app.analytics.AppRepositoryInjector;
import app.analytics.ImageLoader;
import app.analytics.PushHelper;
import app.analytics.TrackerHelper;
import app.android.client.domain.v2.haptic.Haptic;
import app.android.client.shared.core.data.storage.LocalDataStorage;
import app.android.client.shared.core.kernel.events.EventBus;
import app.android.client.shared.core.repository.account.AccountNotificationsRepository;
import app.android.client.shared.core.repository.account.AccountRepository;
import app.android.client.shared.core.repository.groups.GroupsRepository;
import app.android.client.shared.core.repository.hashtags.HashtagsRepository;
import app.android.client.shared.core.repository.posts.PostsRepository;
import app.android.client.shared.core.repository.subscription.SubscriptionRepository;
import app.client.core.resources.remote.network.session.Session;
import app.core.navigation.Navigator;
import app.core.paywall.PayWallPresenter;
import app.core.post.Pager;
import app.core.post.PostActions;
import app.core.post.format.Formatter;
import app.core.poster.Poster;
import app.data.tracking.Tracker;
import app.di.modules.*;
import app.feed.wall.friend.PostOnWallInjector;
import app.feed.wall.friend.WallFragmentInjector;
import app.feed.wall.friend.WallPagerInjector;
import app.media.MediaPicker;
import app.media.router.MediaRouter;
import app.resources.core.common.config.ContentBuilder;
import app.resources.core.data.account.AppStore;
import app.resources.core.data.account.RequestInterceptor;
import app.resources.core.data.base.CoreRepository;
import app.resources.core.data.lifecycle.ApplicationLifecycle;
import app.resources.core.data.settings.SettingsRepository;
import app.resources.core.data.store.AppDataStore;
import app.resources.core.data.sync.SyncRepository;
import app.resources.core.remote.account.AccountApiClient;
import app.resources.core.remote.appinfo.AppInfoProvider;
import app.resources.core.remote.engagement.EngagementApi;
import app.resources.core.remote.profile.ProfileApi;
import app.resources.core.remote.sync.SyncApi;
import app.resources.core.remote.user.UserApi;
import app.resources.core.repository.conversations.Analytics;
import app.resources.core.repository.friendaccount.Timeline;
import app.resources.core.repository.friendrequest.VideoPlayer;
import app.resources.platform.device.context.ContextApi;
import app.settings.Preferences;
import app.ui.comments.CommentsFragmentInjector;
import app.ui.comments.CommentsPresenterInjector;
import app.ui.paywall.PayWallActivityInjector;
import app.ui.paywall.PayWallStateInjector;
import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.analytics.AnalyticsRepository;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.disciple.core.repository.gcm.GcmRepository;
import uk.co.disciplemedia.disciple.core.repository.livestream.LiveStreamRepository2;
import uk.co.disciplemedia.disciple.core.repository.precard.PreviewCardRepository2;
import uk.co.disciplemedia.disciple.core.service.settings.SettingsService;
import uk.co.disciplemedia.disciple.core.service.groups.GroupsService;
import uk.co.disciplemedia.disciple.core.service.hashtags.HashtagsService;
import uk.co.disciplemedia.disciple.core.service.posts.PostsService;
import app.client.core.base.BaseHelper;
import app.client.core.base.BaseManager;
import app.client.core.sync.SyncManager;
import app.client.core.sync.SyncWorker;
import app.client.core.features.account.AccountPresenter;
import app.client.core.features.ui.comment.data.CommentRepository;
import app.ui.comments.CommentsPresenter;
import app.client.core.features.feed.FeedPresenter;
import app.client.core.features.feed.FeedViewModel;
import app.client.core.views.ItemView;
import app.client.core.views.HeaderView;
import app.client.core.views.ContentView;
import app.cache.Cache;
import app.util.AppUtils;
import app.ui.paywall.PayWallScreen;
import uk.co.disciplemedia.activity.InvisibleLogoutActivityHelper;
import uk.co.disciplemedia.activity.MagicLinkCodeActivity;
import uk.co.disciplemedia.activity.MagicLinkEmailActivity;
import uk.co.disciplemedia.activity.MainActivity;
import uk.co.disciplemedia.activity.PasswordresetActivity;
import uk.co.disciplemedia.activity.StartupActivity;
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade;
import uk.co.disciplemedia.analytics.AnalyticsService;
import uk.co.disciplemedia.api.MessageServiceInstantiate;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.deeplink.GcmReceiverNew;
import uk.co.disciplemedia.dialog.BandwidthDialogFragment;
import uk.co.disciplemedia.dialog.DiscipleDialogFragment;
import uk.co.disciplemedia.domain.account.EditAccountActivity;
import uk.co.disciplemedia.domain.account.UpdateAccountActivity;
import uk.co.disciplemedia.domain.archive.ArchiveFolderFragment;
import uk.co.disciplemedia.domain.article.ArticleFragment;
import uk.co.disciplemedia.domain.events.EventListFragment;
import uk.co.disciplemedia.domain.events.EventViewFragment;
import uk.co.disciplemedia.domain.friendsandfollowers.FriendsPagerFragment;
import uk.co.disciplemedia.domain.giphy.GiphyActivity;
import uk.co.disciplemedia.domain.groupInfo.GroupInfoFragment;
import uk.co.disciplemedia.domain.groups.GroupsFragment;
import uk.co.disciplemedia.domain.groupselect.SelectGroupActivity;
import uk.co.disciplemedia.domain.kernel.player.ExoPlayerVODFragment2;
import uk.co.disciplemedia.domain.livechat.ArtistBroadcastActivity2;
import uk.co.disciplemedia.domain.livechat.ArtistLiveStreamChatFragment;
import uk.co.disciplemedia.domain.livechat.ExoPlayerFragment2;
import uk.co.disciplemedia.domain.livechat.ViewLiveStreamChatFragment;
import uk.co.disciplemedia.domain.livechat.ViewLiveStreamFragment2;
import uk.co.disciplemedia.domain.members.MembersFragment;
import uk.co.disciplemedia.domain.messages.ChatFragment2;
import uk.co.disciplemedia.domain.messages.ConversationCreateFragment;
import uk.co.disciplemedia.domain.messages.ConversationsFragment;
import uk.co.disciplemedia.domain.music.albums.MusicAlbumsFragment;
import uk.co.disciplemedia.domain.music.player.service.MediaPlayerService3;
import uk.co.disciplemedia.domain.music.trackview.MusicTrackFragment;
import uk.co.disciplemedia.domain.notificationcentre.NotificationCentreFragment;
import uk.co.disciplemedia.domain.register.RegisterUserActivity;
import uk.co.disciplemedia.domain.search.SearchArticlesFragment;
import uk.co.disciplemedia.domain.search.SearchFragment;
import uk.co.disciplemedia.domain.search.SearchMembersFragment;
import uk.co.disciplemedia.domain.settings.NotificationSettingsFragment;
import uk.co.disciplemedia.domain.settings.UserSettingsFragment2;
import uk.co.disciplemedia.domain.settings.email.EmailsSettingsFragment;
import uk.co.disciplemedia.domain.v2.invite.InviteFragment;
import uk.co.disciplemedia.domain.v2.paywall.PayWallActivityV2;
import uk.co.disciplemedia.domain.v2.paywall.PrePayWallActivity;
import uk.co.disciplemedia.domain.v2.post.CommentsFragmentV2;
import uk.co.disciplemedia.domain.v2.wall.AccountWallFragmentV2;
import uk.co.disciplemedia.domain.v2.wall.PostOnWallFragment;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;
import uk.co.disciplemedia.domain.v2.wall.WallPagerImmersiveFragment;
import uk.co.disciplemedia.domain.video.MediaViewActivity2;
import uk.co.disciplemedia.domain.video.VideoPlayerFragment2;
import uk.co.disciplemedia.domain.webview.WebViewFragment;
import uk.co.disciplemedia.domain.welcome.OnboardingWebActvity;
import uk.co.disciplemedia.domain.welcome.TermsPolicyActivity;
import uk.co.disciplemedia.domain.welcome.WelcomeImageActivity;
import uk.co.disciplemedia.domain.welcome.WelcomeVideoActivity;
import uk.co.disciplemedia.fragment.MenuFragment;

/**
 * The app's object graph: the module factories are its providers, and each inject method
 * fills its target through that target's injector. What is shared is made once per app.
 */
@SuppressWarnings("unchecked")
public final class AppComponent implements ComponentInjector {
    /**
     * Made by ApplicationContextFactory from appModule and, unlike most fields, not wrapped in
     * single; injectInjectionTarget passes its value on.
     */
    public final Provider<Context> context;
    /**
     * Reads discipleApplication through a method reference, because Java generics do not let a
     * Provider<DiscipleApplication> be assigned to a Provider<Application>.
     */
    public final Provider<Application> application;
    /**
     * The private preferences file named "app", opened once; both Retrofit factories, profileApi,
     * appStore and localDataStorage receive this provider, so they all read one file, separate
     * from the "installation" file that InstallationIdProvider uses.
     */
    public final Provider<SharedPreferences> prefs;
    /**
     * Reads the base_url string resource again on every get(); both Retrofit factories take this
     * provider.
     */
    public final Provider<String> baseUrl;
    /**
     * One RequestInterceptor shared by both Retrofit factories, the accountRepository factory and
     * the trackerHelper factory.
     */
    public final Provider<RequestInterceptor> interceptor;
    /**
     * Retrofit from RetrofitPrimaryFactory; most services and repositories below create their
     * service proxies from it.
     */
    public final Provider<Retrofit> sessionRetrofit;
    /**
     * Retrofit from RetrofitSecondaryFactory with the same inputs as sessionRetrofit; it serves
     * coreRepository's session API, settingsRepository and syncRepository.
     */
    public final Provider<Retrofit> coreRetrofit;
    /**
     * One instance is handed to CommentsPresenter, WallFragmentV2, CommentsFragmentV2 and
     * InjectionTarget, and to the injectionTarget factory, so they all hold the same repository.
     */
    public final Provider<AccountRepository> accountRepository;
    /**
     * Built by AppRepositoryFactory over the shared prefs and appRepository, so it works on the
     * same instances as the rest of the graph.
     */
    public final Provider<AppStore> appStore;
    public final Provider<ContextApi> contextApi;
    public final Provider<app.util.AppUtils> appUtils;
    /**
     * Its session API comes from coreRetrofit, not sessionRetrofit.
     */
    public final Provider<CoreRepository> coreRepository;
    /**
     * Built by EngagementApiFactory with appModule, context, prefs and sessionRetrofit;
     * injectAnalyticsAppInfo is the inject method that reads it.
     */
    public final Provider<ProfileApi> profileApi;
    public final Provider<EngagementApi> engagementApi;
    public final Provider<UserApi> userApi;
    /**
     * Wraps the service that GcmServiceFactory makes from sessionRetrofit; gcmManager reads it on
     * its first get().
     */
    public final Provider<GcmRepository> gcmRepository;
    /**
     * Its SettingsService proxy comes from coreRetrofit through a lambda, so the proxy is created
     * only when the factory reads that lambda.
     */
    public final Provider<SettingsRepository> settingsRepository;
    public final Provider<SyncRepository> syncRepository;
    /**
     * Comes from ComponentMembersFactory over context and accountRepository and is not wrapped in
     * single.
     */
    public final Provider<InjectionTarget> injectionTarget;
    /**
     * One AnalyticsClient, shared by trackerHelper and analyticsEventTracker, which also hands it
     * to the PushHelper it builds.
     */
    public final Provider<AnalyticsClient> analyticsClient;
    /**
     * Gets its own Session, made once inside the constructor's factory call and held by no field,
     * so no other provider reaches it.
     */
    public final Provider<TrackerHelper> trackerHelper;
    /**
     * Backed by a proxy of the core.service analytics AnalyticsService, which differs from the
     * imported uk.co.disciplemedia.analytics.AnalyticsService that injectAnalyticsService takes;
     * analyticsEventTracker and analyticsEventsFacade share this repository.
     */
    public final Provider<AnalyticsRepository> analyticsRepository;
    /**
     * Shared by every PostOnWallFragment through injectAnalyticsEventTracker.
     */
    public final Provider<AnalyticsEventTracker> analyticsEventTracker;
    /**
     * Built with the application and gcmRepository on its first get().
     */
    public final Provider<GcmManager> gcmManager;
    /**
     * An instance of the stickers package's Navigator over sessionRetrofit's StickersService
     * proxy; it is a different type from the app.core.navigation Navigator held in navigator.
     */
    public final Provider<app.resources.data.repository.stickers.Navigator> stickersRepository;
    /**
     * A field initializer, so this and the other initialized fields are set before the constructor
     * body runs; SubscriptionManager's no-argument constructor runs only on the first get().
     */
    public final Provider<app.resources.data.repository.subscription.SubscriptionManager> subscriptionManager =
            single(app.resources.data.repository.subscription.SubscriptionManager::new);
    /**
     * One AppRepository over the application, shared by appStore, CommentsPresenter,
     * WallFragmentV2, CommentsFragmentV2 and AnalyticsAppInfo.
     */
    public final Provider<AppRepository> appRepository;
    /**
     * Built over its own GroupsService proxy, a second one beside groupsRepository's;
     * WallFragmentV2 receives it through injectAppStore.
     */
    public final Provider<AccountNotificationsRepository> accountNotificationsRepository;
    /**
     * One instance handed to both WallFragmentV2 and WallPagerImmersiveFragment through
     * injectApplicationLifecycle.
     */
    public final Provider<GroupsRepository> groupsRepository;
    /**
     * Not wrapped in single: every get() creates a new PostsRepository with a fresh PostsService
     * proxy, so a WallFragmentV2 and a CommentsFragmentV2 never receive the same one.
     */
    public final Provider<PostsRepository> postsRepository;
    /**
     * One instance for CommentsPresenter, WallFragmentV2, CommentsFragmentV2 and PayWallScreen,
     * each through its injector's injectSession.
     */
    public final Provider<SubscriptionRepository> subscriptionRepository;
    /**
     * Reaches WallFragmentV2 and WallPagerImmersiveFragment through injectShareHelper.
     */
    public final Provider<HashtagsRepository> hashtagsRepository;
    /**
     * Wraps the shared "app" preferences; WallFragmentV2 and PostOnWallFragment receive it through
     * injectGroupLoader.
     */
    public final Provider<LocalDataStorage> localDataStorage;
    /**
     * injectDiscipleApplication reads it, and its first get() builds analyticsRepository and, with
     * it, sessionRetrofit.
     */
    public final Provider<AnalyticsEventsFacade> analyticsEventsFacade;
    /**
     * One EventBus that CommentsPresenter, WallFragmentV2 and CommentsFragmentV2 each receive
     * through injectBuilder.
     */
    public final Provider<EventBus> eventBus = single(EventBus::new);
    /**
     * Shared by WallFragmentV2 and CommentsFragmentV2 through injectAdapter.
     */
    public final Provider<Haptic> haptic = single(Haptic::new);
    /**
     * Built over a Timeline.Service proxy from sessionRetrofit, so reading it first also builds
     * sessionRetrofit.
     */
    public final Provider<Timeline> timeline;
    /**
     * The conversations package's Analytics, not an analytics-package type; WallFragmentV2
     * receives it through injectAnalytics.
     */
    public final Provider<Analytics> conversationsAnalytics;
    public final Provider<VideoPlayer> videoPlayer;
    /**
     * The app.settings Preferences made with no arguments, distinct from the SharedPreferences in
     * prefs; the comments presenter, walls and comments fragment share it.
     */
    public final Provider<Preferences> preferences = single(Preferences::new);
    public final Provider<ImageLoader> imageLoader = single(ImageLoader::new);
    /**
     * Shared by CommentsPresenter, WallFragmentV2 and CommentsFragmentV2.
     */
    public final Provider<Formatter> formatter = single(Formatter::new);
    /**
     * Shared by CommentsPresenter and CommentsFragmentV2.
     */
    public final Provider<Poster> poster = single(Poster::new);
    public final Provider<MediaRouter> mediaRouter = single(MediaRouter::new);
    public final Provider<PreviewCardRepository2> previewCardRepository = single(PreviewCardRepository2::new);
    /**
     * The app.core.navigation Navigator with a no-argument constructor, unlike
     * app.helpers.Navigator, which needs an activity.
     */
    public final Provider<Navigator> navigator = single(Navigator::new);
    public final Provider<Tracker> tracker = single(Tracker::new);
    /**
     * Made once, so every PayWallActivityV2 receives the same presenter.
     */
    public final Provider<PayWallPresenter> payWallPresenter = single(PayWallPresenter::new);
    /**
     * The same instance goes to PostOnWallFragment and WallPagerImmersiveFragment.
     */
    public final Provider<PostActions> postActions = single(PostActions::new);
    public final Provider<Pager> pager = single(Pager::new);
    public final Provider<LiveStreamRepository2> liveStreamRepository = single(LiveStreamRepository2::new);
    public final Provider<Cache> cache = single(Cache::new);
    public final Provider<MediaPicker> mediaPicker = single(MediaPicker::new);
    /**
     * Shared by WallFragmentV2 and CommentsFragmentV2 through injectDeepLinks.
     */
    public final Provider<DeepLinkExecutor> deepLinkExecutor = single(DeepLinkExecutor::new);
    /**
     * Returns the platform's Typeface.DEFAULT on every get(), a shared constant, so it needs no
     * single.
     */
    public final Provider<Typeface> typeface = () -> Typeface.DEFAULT;

    /**
     * Assigns every final field without an initializer. Java rejects reading a blank final field
     * before it is assigned, so each provider is assigned above any line that passes it to a
     * factory or reads it in a lambda.
     */
    public AppComponent(DiscipleApplication app) {
        // The context, discipleApplication and appUtils providers are made from this module around
        // app.
        AppModule appModule = new AppModule(app);
        ApiModule apiModule = new ApiModule();
        context = ApplicationContextFactory.create(appModule);
        // Assigned this early because appStore passes it into AppRepositoryFactory below.
        appRepository = single(() -> new AppRepository(app));
        Provider<DiscipleApplication> discipleApplication = DiscipleApplicationFactory.create(appModule);
        application = discipleApplication::get;
        // Android already returns one SharedPreferences object per name in a process; single also
        // keeps that object from being looked up again.
        prefs = single(() -> app.getSharedPreferences("app", Context.MODE_PRIVATE));
        baseUrl = () -> app.getString(R.string.base_url);
        // One ContentBuilder for both Retrofit factories and settingsRepository.
        Provider<ContentBuilder> config = single(ContentBuilder::new);
        // One SessionManager for both Retrofits; its authorize adds an "Authorization" header of
        // "Token " plus the stored session_token, so a token "abc" gives "Token abc", and returns
        // the request unchanged when no token is stored.
        Provider<SessionManager> sessionManager = single(SessionManager::new);
        interceptor = single(RequestInterceptor::new);
        // single wraps the factory, so however the factory builds, this component keeps one
        // Retrofit.
        sessionRetrofit = single(RetrofitPrimaryFactory.create(apiModule, baseUrl, config, prefs, sessionManager, interceptor));
        coreRetrofit = single(RetrofitSecondaryFactory.create(apiModule, baseUrl, config, prefs, sessionManager, interceptor));
        // AccountApiClient and ApplicationLifecycle are made once here and held by no field, so
        // only this factory reaches them.
        accountRepository = single(AccountRepositoryFactory.create(apiModule,
                AccountServiceFactory.create(apiModule, sessionRetrofit), single(AccountApiClient::new),
                single(ApplicationLifecycle::new), application, interceptor));
        // AppInfoProvider and AppDataStore likewise belong to this factory alone.
        appStore = single(AppRepositoryFactory.create(apiModule, single(AppInfoProvider::new), prefs,
                single(AppDataStore::new), appRepository));
        contextApi = single(ContextBoundApiFactory.create(apiModule, context));
        appUtils = single(ContextUtilsFactory.create(appModule));
        // SessionApiFactory takes coreRetrofit here, unlike the sessionRetrofit services below.
        coreRepository = single(CoreRepositoryFactory.create(apiModule, application,
                SessionApiFactory.create(apiModule, coreRetrofit)));
        profileApi = single(EngagementApiFactory.create(appModule, context, prefs, sessionRetrofit));
        engagementApi = single(RetrofitNetworkFactory.create(apiModule, sessionRetrofit));
        userApi = single(RetrofitUserApiFactory.create(apiModule, sessionRetrofit));
        gcmRepository = single(GcmRepositoryFactory.create(apiModule, GcmServiceFactory.create(apiModule, sessionRetrofit)));
        // Each read of the lambda calls coreRetrofit.get().create and so makes a new
        // SettingsService proxy.
        settingsRepository = single(SettingsRepositoryFactory.create(apiModule, config,
                () -> coreRetrofit.get().create(SettingsService.class)));
        syncRepository = single(SyncRepositoryFactory.create(apiModule, () -> coreRetrofit.get().create(SyncApi.class)));
        injectionTarget = ComponentMembersFactory.create(context, accountRepository);
        analyticsClient = single(AnalyticsClient::new);
        // analyticsClient::get turns the shared client into a Provider that defers to it.
        trackerHelper = single(AnalyticsTrackerFactory.create(analyticsClient::get, single(Session::new), interceptor));
        timeline = single(() -> new Timeline(sessionRetrofit.get().create(Timeline.Service.class)));
        conversationsAnalytics = single(() -> new Analytics(sessionRetrofit.get().create(Analytics.Service.class)));
        videoPlayer = single(() -> new VideoPlayer(sessionRetrofit.get().create(VideoPlayer.Service.class)));
        analyticsRepository = single(() -> new AnalyticsRepository(sessionRetrofit.get().create(
                uk.co.disciplemedia.disciple.core.service.analytics.AnalyticsService.class)));
        // Both analyticsClient.get() calls return the same client because it is single, so the
        // tracker and its PushHelper share it; the PushHelper is made once, with the tracker.
        analyticsEventTracker = single(() -> new AnalyticsEventTracker(analyticsClient.get(),
                new PushHelper(analyticsClient.get()), analyticsRepository.get()));
        // Uses app directly, not the application provider.
        gcmManager = single(() -> new GcmManager(app, gcmRepository.get()));
        subscriptionRepository = single(() -> new SubscriptionRepository(sessionRetrofit.get().create(
                uk.co.disciplemedia.disciple.core.service.subscription.SubscriptionService.class)));
        stickersRepository = single(() -> new app.resources.data.repository.stickers.Navigator(sessionRetrofit.get().create(
                uk.co.disciplemedia.disciple.core.service.stickers.StickersService.class)));
        analyticsEventsFacade = single(() -> new AnalyticsEventsFacade(analyticsRepository.get()));
        groupsRepository = single(() -> new GroupsRepository(sessionRetrofit.get().create(GroupsService.class)));
        // Creates a second GroupsService proxy, separate from groupsRepository's.
        accountNotificationsRepository = single(() -> new AccountNotificationsRepository(sessionRetrofit.get().create(GroupsService.class)));
        // each wall keeps its own posts
        postsRepository = () -> new PostsRepository(sessionRetrofit.get().create(PostsService.class));
        hashtagsRepository = single(() -> new HashtagsRepository(sessionRetrofit.get().create(HashtagsService.class)));
        // Reads prefs.get() only when localDataStorage is first read.
        localDataStorage = single(() -> new LocalDataStorage(prefs.get()));
    }

    /**
     * Wraps the factory in Dagger's DoubleCheck, which runs it on the first get() under a lock and
     * returns the stored result afterwards; for example, eventBus.get() called from two injectors
     * yields one EventBus. The method reference hands it back as a plain Provider.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        Provider<T> once = DoubleCheck.provider(provider);
        return once::get;
    }

    @Override
    public void injectConversationCreateFragment(ConversationCreateFragment conversationCreateFragment) {}

    @Override
    public void injectPasswordResetActivity(PasswordresetActivity passwordresetActivity) {}

    @Override
    public void injectWelcomeVideoActivity(WelcomeVideoActivity welcomeVideoActivity) {}

    /**
     * Sets the application's analytics field directly, which its access from this other package
     * shows to be public.
     */
    @Override
    public void injectDiscipleApplication(DiscipleApplication discipleApplication) {
        // The first call builds, in turn, the facade, analyticsRepository and sessionRetrofit;
        // later calls return the same facade.
        discipleApplication.analytics = analyticsEventsFacade.get();
    }

    @Override
    public void injectEditAccountActivity(EditAccountActivity editAccountActivity) {}

    @Override
    public void injectUpdateAccountActivity(UpdateAccountActivity updateAccountActivity) {}

    @Override
    public void injectAnalyticsEventsFacade(AnalyticsEventsFacade analyticsEventsFacade) {}

    @Override
    public void injectPayWallActivityV2(uk.co.disciplemedia.domain.v2.paywall.PayWallActivityV2 payWallActivityV2) {
        // Every PayWallActivityV2 gets the one shared presenter.
        PayWallActivityInjector.injectPresenter(payWallActivityV2, payWallPresenter.get());
    }

    @Override
    public void injectAccountPresenter(AccountPresenter accountPresenter) {}

    @Override
    public void injectHistoryPresenter(app.client.core.features.chat.history.HistoryPresenter historyPresenter) {}

    @Override
    public void injectPlaybackHandler(app.client.core.media.player.playback.PlaybackHandler playbackHandler) {}

    @Override
    public void injectGcmReceiverNew(GcmReceiverNew inject) {}

    @Override
    public void injectBandwidthDialogFragment(BandwidthDialogFragment object) {}

    @Override
    public void injectFeedViewModel(FeedViewModel feedViewModel) {}

    @Override
    public void injectTermsPolicyActivity(TermsPolicyActivity object) {}

    @Override
    public void injectArtistBroadcastActivity2(ArtistBroadcastActivity2 object) {}

    @Override
    public void injectAccountWallFragmentV2(AccountWallFragmentV2 object) {}

    @Override
    public void injectStorageHelper(app.client.core.storage.StorageHelper cache) {}

    @Override
    public void injectStartupActivity(StartupActivity object) {}

    @Override
    public void injectArtistLiveStreamChatFragment(ArtistLiveStreamChatFragment object) {}

    @Override
    public void injectCache(Cache cache1) {}

    @Override
    public void injectImagesPresenter(app.client.core.features.images.ImagesPresenter imagesPresenter) {}

    /**
     * All six values come from single providers, so every PostOnWallFragment shares them with the
     * other screens that receive them.
     */
    @Override
    public void injectPostOnWallFragment(PostOnWallFragment object) {
        PostOnWallInjector.injectPostActions(object, postActions.get());
        PostOnWallInjector.injectLiveStreams(object, liveStreamRepository.get());
        // The shared LocalDataStorage over the "app" preferences.
        PostOnWallInjector.injectGroupLoader(object, localDataStorage.get());
        PostOnWallInjector.injectAnalyticsEventTracker(object, analyticsEventTracker.get());
        PostOnWallInjector.injectCache(object, cache.get());
        PostOnWallInjector.injectMediaPicker(object, mediaPicker.get());
    }

    @Override
    public void injectEventListFragment(EventListFragment object) {}

    @Override
    public void injectCommentRepository(CommentRepository commentRepository) {}

    /**
     * All eleven values come from single providers, so each CommentsPresenter shares them with
     * WallFragmentV2 and CommentsFragmentV2 where those take the same types.
     */
    @Override
    public void injectCommentsPresenter(CommentsPresenter commentsPresenter) {
        CommentsPresenterInjector.injectBuilder(commentsPresenter, eventBus.get());
        CommentsPresenterInjector.injectAccountRepository(commentsPresenter, accountRepository.get());
        CommentsPresenterInjector.injectFormatter(commentsPresenter, formatter.get());
        CommentsPresenterInjector.injectMediaRouter(commentsPresenter, mediaRouter.get());
        CommentsPresenterInjector.injectAppRepository(commentsPresenter, appRepository.get());
        CommentsPresenterInjector.injectPreferences(commentsPresenter, preferences.get());
        CommentsPresenterInjector.injectPoster(commentsPresenter, poster.get());
        CommentsPresenterInjector.injectPreviewRepository(commentsPresenter, previewCardRepository.get());
        CommentsPresenterInjector.injectNavigator(commentsPresenter, navigator.get());
        // The first get() here builds the SubscriptionService proxy on sessionRetrofit if nothing
        // has yet.
        CommentsPresenterInjector.injectSession(commentsPresenter, subscriptionRepository.get());
        CommentsPresenterInjector.injectTracker(commentsPresenter, tracker.get());
    }

    @Override
    public void injectMessageServiceInstantiate(MessageServiceInstantiate messageServiceInstantiate) {}

    @Override
    public void injectSearchFragment(SearchFragment object) {}

    @Override
    public void injectChatFragment2(ChatFragment2 object) {}

    @Override
    public void injectInvisibleLogoutActivityHelper(InvisibleLogoutActivityHelper object) {}

    @Override
    public void injectNotificationSettingsFragment(NotificationSettingsFragment object) {}

    @Override
    public void injectSyncService(app.client.core.sync.SyncService syncService) {}

    @Override
    public void injectMusicAlbumsFragment(MusicAlbumsFragment object) {}

    /**
     * Every value is shared except the postsRepository, which is new for each wall, and the
     * typeface, which is always Typeface.DEFAULT.
     */
    @Override
    public void injectWallFragmentV2(WallFragmentV2 object) {
        WallFragmentInjector.injectAppStore(object, accountNotificationsRepository.get());
        WallFragmentInjector.injectAccountRepository(object, accountRepository.get());
        WallFragmentInjector.injectPreferences(object, preferences.get());
        WallFragmentInjector.injectAppRepository(object, appRepository.get());
        WallFragmentInjector.injectAnalytics(object, conversationsAnalytics.get());
        WallFragmentInjector.injectDeepLinks(object, deepLinkExecutor.get());
        WallFragmentInjector.injectBuilder(object, eventBus.get());
        // The first get() creates the Timeline.Service proxy, building sessionRetrofit if needed.
        WallFragmentInjector.injectTimeline(object, timeline.get());
        WallFragmentInjector.injectVideoPlayer(object, videoPlayer.get());
        WallFragmentInjector.injectApplicationLifecycle(object, groupsRepository.get());
        WallFragmentInjector.injectShareHelper(object, hashtagsRepository.get());
        WallFragmentInjector.injectAdapter(object, haptic.get());
        WallFragmentInjector.injectGroupLoader(object, localDataStorage.get());
        WallFragmentInjector.injectImageLoader(object, imageLoader.get());
        // A new PostsRepository for this wall, since postsRepository is not wrapped in single.
        WallFragmentInjector.injectFragmentHost(object, postsRepository.get());
        WallFragmentInjector.injectFormatter(object, formatter.get());
        WallFragmentInjector.injectSession(object, subscriptionRepository.get());
        WallFragmentInjector.injectTypeface(object, typeface.get());
    }

    @Override
    public void injectVideoPlayerFragment2(VideoPlayerFragment2 object) {}

    @Override
    public void injectTaskRunner(app.client.core.tasks.TaskRunner taskRunner) {}

    @Override
    public void injectSearchMembersFragment(SearchMembersFragment object) {}

    @Override
    public void injectUserSettingsFragment2(UserSettingsFragment2 object) {}

    @Override
    public void injectNotificationCentreFragment(NotificationCentreFragment object) {}

    @Override
    public void injectMagicLinkCodeActivity(MagicLinkCodeActivity object) {}

    @Override
    public void injectItemView(ItemView itemView) {}

    @Override
    public void injectArticleFragment(ArticleFragment object) {}

    @Override
    public void injectMenuFragment(MenuFragment object) {}

    @Override
    public void injectGroupPresenter(app.client.core.features.chat.group.GroupPresenter groupPresenter) {}

    @Override
    public void injectEmailsSettingsFragment(EmailsSettingsFragment object) {}

    @Override
    public void injectViewLiveStreamFragment2(ViewLiveStreamFragment2 object) {}

    @Override
    public void injectWebViewFragment(WebViewFragment object) {}

    @Override
    public void injectRegisterUserActivity(RegisterUserActivity object) {}

    @Override
    public void injectFeedPresenter(FeedPresenter feedPresenter) {}

    @Override
    public void injectEventViewFragment(EventViewFragment object) {}

    @Override
    public void injectStreamPresenter(app.client.core.live.stream.StreamPresenter streamPresenter) {}

    @Override
    public void injectSyncHelper(app.client.core.sync.SyncHelper syncHelper) {}

    @Override
    public void injectArchiveFolderFragment(ArchiveFolderFragment archiveFolderFragment) {}

    /**
     * Hands over the same context and accountRepository values that the injectionTarget factory
     * was given.
     */
    @Override
    public void injectInjectionTarget(InjectionTarget injectionTarget) {
        ComponentMembersInjector.injectContext(injectionTarget, context.get());
        ComponentMembersInjector.injectAccountRepository(injectionTarget, accountRepository.get());
    }

    @Override
    public void injectExoPlayerFragment2(ExoPlayerFragment2 view) {}

    @Override
    public void injectBaseHelper(BaseHelper baseHelper) {}

    @Override
    public void injectDiscipleDialogFragment(DiscipleDialogFragment dialog) {}

    @Override
    public void injectSelectGroupActivity(SelectGroupActivity view) {}

    @Override
    public void injectInviteFragment(InviteFragment view) {}

    @Override
    public void injectSyncWorker(SyncWorker syncWorker) {}

    /**
     * postActions is the instance PostOnWallFragment gets; groupsRepository and hashtagsRepository
     * are the instances WallFragmentV2 gets through the same injector method names.
     */
    @Override
    public void injectWallPagerImmersiveFragment(WallPagerImmersiveFragment view) {
        WallPagerInjector.injectPostActions(view, postActions.get());
        WallPagerInjector.injectPager(view, pager.get());
        WallPagerInjector.injectApplicationLifecycle(view, groupsRepository.get());
        WallPagerInjector.injectShareHelper(view, hashtagsRepository.get());
    }

    @Override
    public void injectPrePayWallActivity(PrePayWallActivity view) {}

    @Override
    public void injectBaseManager(BaseManager baseManager) {}

    @Override
    public void injectSearchArticlesFragment(SearchArticlesFragment object) {}

    @Override
    public void injectMembersFragment(MembersFragment view) {}

    @Override
    public void injectWelcomeImageActivity(WelcomeImageActivity view) {}

    @Override
    public void injectMediaPlayerService3(MediaPlayerService3 multiLightObject) {}

    @Override
    public void injectExoPlayerVODFragment2(ExoPlayerVODFragment2 multiLightObject) {}

    @Override
    public void injectGroupInfoFragment(GroupInfoFragment object) {}

    @Override
    public void injectWidgetView(app.client.core.widgets.WidgetView widgetView) {}

    @Override
    public void injectGiphyActivity(GiphyActivity object) {}

    /**
     * profileApi's first get() builds sessionRetrofit if no earlier read has done so.
     */
    @Override
    public void injectAnalyticsAppInfo(app.analytics.AnalyticsAppInfo analyticsAppInfo) {
        AppRepositoryInjector.injectRepository(analyticsAppInfo, appRepository.get());
        AppRepositoryInjector.injectProfileApi(analyticsAppInfo, profileApi.get());
    }

    @Override
    public void injectMediaHelper(app.client.core.media.MediaHelper mediaHelper) {}

    @Override
    public void injectFriendsPagerFragment(FriendsPagerFragment object) {}

    @Override
    public void injectOnboardingWebActivity(OnboardingWebActvity object) {}

    @Override
    public void injectMediaViewActivity2(MediaViewActivity2 object) {}

    @Override
    public void injectAnalyticsService(AnalyticsService analyticsService) {}

    /**
     * Shares every value with WallFragmentV2 except postsRepository, which is new for each
     * fragment.
     */
    @Override
    public void injectCommentsFragmentV2(CommentsFragmentV2 commentsFragmentV2) {
        CommentsFragmentInjector.injectAccountRepository(commentsFragmentV2, accountRepository.get());
        CommentsFragmentInjector.injectDeepLinks(commentsFragmentV2, deepLinkExecutor.get());
        CommentsFragmentInjector.injectPreferences(commentsFragmentV2, preferences.get());
        CommentsFragmentInjector.injectAppRepository(commentsFragmentV2, appRepository.get());
        CommentsFragmentInjector.injectPoster(commentsFragmentV2, poster.get());
        CommentsFragmentInjector.injectBuilder(commentsFragmentV2, eventBus.get());
        CommentsFragmentInjector.injectAdapter(commentsFragmentV2, haptic.get());
        CommentsFragmentInjector.injectFormatter(commentsFragmentV2, formatter.get());
        // A fresh PostsRepository, never the one a wall holds.
        CommentsFragmentInjector.injectFragmentHost(commentsFragmentV2, postsRepository.get());
        CommentsFragmentInjector.injectSession(commentsFragmentV2, subscriptionRepository.get());
        CommentsFragmentInjector.injectTypeface(commentsFragmentV2, typeface.get());
    }

    @Override
    public void injectViewLiveStreamChatFragment(ViewLiveStreamChatFragment viewLiveStreamChatFragment) {}

    @Override
    public void injectGroupsFragment(GroupsFragment groupsFragment) {}

    @Override
    public void injectPlayerManager(app.client.core.media.player.PlayerManager playerManager) {}

    @Override
    public void injectNotificationsPresenter(app.client.core.features.notifications.NotificationsPresenter notificationsPresenter) {}

    @Override
    public void injectWidgetAdapter(app.client.core.widgets.WidgetAdapter widgetAdapter) {}

    @Override
    public void injectSyncManager(SyncManager syncManager) {}

    @Override
    public void injectConversationsFragment(ConversationsFragment object) {}

    @Override
    public void injectMagicLinkEmailActivity(MagicLinkEmailActivity object) {}

    @Override
    public void injectContentView(ContentView contentView) {}

    @Override
    public void injectMusicTrackFragment(MusicTrackFragment object) {}

    @Override
    public void injectHeaderView(HeaderView headerView) {}

    @Override
    public void injectAppUtils(AppUtils appUtils1) {}

    @Override
    public void injectMainActivity(MainActivity mainActivity) {}

    @Override
    public void injectPlaybackController(app.client.core.media.player.playback.PlaybackController playbackController) {}

    /**
     * Gets only the shared subscriptionRepository, the same instance CommentsPresenter and the
     * walls use.
     */
    @Override
    public void injectPayWallScreen(PayWallScreen payWallScreen) {
        PayWallStateInjector.injectSession(payWallScreen, subscriptionRepository.get());
    }
}
