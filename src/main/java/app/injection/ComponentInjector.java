/*
 * Declares the injection entry points for the classes it names: one void method per target type,
 * each taking exactly one instance of that type. Method names are all distinct and mostly read as
 * inject plus the target's simple name. Parameter names vary, but only the declared type matters.
 * Java binds each call by that declared type, so an implementation sees only that type's members.
 * Adding a target therefore means one new method here and, unless the type is written with its
 * package, one import.
 */
package app.injection;

import app.client.core.base.BaseHelper;
import app.client.core.base.BaseManager;
import app.di.modules.InjectionTarget;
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
 * No method returns a value or declares a checked exception, so a caller cannot tell from the call
 * alone whether anything was set.
 */
public interface ComponentInjector {

    void injectConversationCreateFragment(ConversationCreateFragment conversationCreateFragment);

    void injectPasswordResetActivity(PasswordresetActivity passwordresetActivity);

    void injectWelcomeVideoActivity(WelcomeVideoActivity welcomeVideoActivity);

    void injectDiscipleApplication(DiscipleApplication discipleApplication);

    void injectEditAccountActivity(EditAccountActivity editAccountActivity);

    void injectUpdateAccountActivity(UpdateAccountActivity updateAccountActivity);

    void injectAnalyticsEventsFacade(AnalyticsEventsFacade analyticsEventsFacade);

    /**
     * Written with its full package although the same class is imported above, so this and the
     * imported name refer to one type.
     */
    void injectPayWallActivityV2(uk.co.disciplemedia.domain.v2.paywall.PayWallActivityV2 payWallActivityV2);

    void injectAccountPresenter(AccountPresenter accountPresenter);

    /**
     * This parameter type is spelled out with its package instead of imported, like several below,
     * so renaming or moving such a type means editing the signature itself.
     */
    void injectHistoryPresenter(app.client.core.features.chat.history.HistoryPresenter historyPresenter);

    void injectPlaybackHandler(app.client.core.media.player.playback.PlaybackHandler playbackHandler);

    void injectGcmReceiverNew(GcmReceiverNew gcmReceiverNew);

    /**
     * Parameter names such as object, view or dialog carry no meaning; the declared type alone
     * decides which method a call binds to.
     */
    void injectBandwidthDialogFragment(BandwidthDialogFragment object);

    /**
     * FeedViewModel and FeedPresenter come from the same package but are separate types, so each
     * has its own method.
     */
    void injectFeedViewModel(FeedViewModel feedViewModel);

    void injectTermsPolicyActivity(TermsPolicyActivity object);

    void injectArtistBroadcastActivity2(ArtistBroadcastActivity2 object);

    /**
     * AccountWallFragmentV2, WallFragmentV2 and WallPagerImmersiveFragment each have their own
     * method; if one extended another, passing it to the parent's method would reach only the
     * parent's members.
     */
    void injectAccountWallFragmentV2(AccountWallFragmentV2 object);

    void injectStorageHelper(app.client.core.storage.StorageHelper storageHelper);

    void injectStartupActivity(StartupActivity object);

    void injectArtistLiveStreamChatFragment(ArtistLiveStreamChatFragment object);

    void injectCache(Cache cache);

    void injectImagesPresenter(app.client.core.features.images.ImagesPresenter imagesPresenter);

    void injectPostOnWallFragment(PostOnWallFragment object);

    void injectEventListFragment(EventListFragment object);

    /**
     * CommentRepository and CommentsPresenter come from different packages and need separate
     * methods.
     */
    void injectCommentRepository(CommentRepository commentRepository);

    void injectCommentsPresenter(CommentsPresenter commentsPresenter);

    void injectMessageServiceInstantiate(MessageServiceInstantiate messageServiceInstantiate);

    void injectSearchFragment(SearchFragment object);

    void injectChatFragment2(ChatFragment2 object);

    void injectInvisibleLogoutActivityHelper(InvisibleLogoutActivityHelper object);

    void injectNotificationSettingsFragment(NotificationSettingsFragment object);

    /**
     * SyncService is written with its package, while SyncManager, SyncWorker and SyncHelper from
     * the same package are imported.
     */
    void injectSyncService(app.client.core.sync.SyncService syncService);

    void injectMusicAlbumsFragment(MusicAlbumsFragment object);

    void injectWallFragmentV2(WallFragmentV2 object);

    void injectVideoPlayerFragment2(VideoPlayerFragment2 object);

    void injectTaskRunner(app.client.core.tasks.TaskRunner taskRunner);

    void injectSearchMembersFragment(SearchMembersFragment object);

    void injectUserSettingsFragment2(UserSettingsFragment2 object);

    void injectNotificationCentreFragment(NotificationCentreFragment object);

    void injectMagicLinkCodeActivity(MagicLinkCodeActivity object);

    void injectItemView(ItemView itemView);

    void injectArticleFragment(ArticleFragment object);

    void injectMenuFragment(MenuFragment object);

    void injectGroupPresenter(app.client.core.features.chat.group.GroupPresenter groupPresenter);

    void injectEmailsSettingsFragment(EmailsSettingsFragment object);

    void injectViewLiveStreamFragment2(ViewLiveStreamFragment2 object);

    void injectWebViewFragment(WebViewFragment object);

    void injectRegisterUserActivity(RegisterUserActivity object);

    void injectFeedPresenter(FeedPresenter feedPresenter);

    void injectEventViewFragment(EventViewFragment object);

    void injectStreamPresenter(app.client.core.live.stream.StreamPresenter streamPresenter);

    void injectSyncHelper(app.client.core.sync.SyncHelper syncHelper);

    void injectArchiveFolderFragment(ArchiveFolderFragment archiveFolderFragment);

    void injectInjectionTarget(InjectionTarget injectionTarget);

    void injectExoPlayerFragment2(ExoPlayerFragment2 view);

    void injectBaseHelper(BaseHelper baseHelper);

    void injectDiscipleDialogFragment(DiscipleDialogFragment dialog);

    void injectSelectGroupActivity(SelectGroupActivity view);

    void injectInviteFragment(InviteFragment view);

    void injectSyncWorker(SyncWorker syncWorker);

    void injectWallPagerImmersiveFragment(WallPagerImmersiveFragment view);

    void injectPrePayWallActivity(PrePayWallActivity view);

    void injectBaseManager(BaseManager baseManager);

    void injectSearchArticlesFragment(SearchArticlesFragment object);

    void injectMembersFragment(MembersFragment view);

    void injectWelcomeImageActivity(WelcomeImageActivity view);

    void injectMediaPlayerService3(MediaPlayerService3 mediaPlayerService3);

    void injectExoPlayerVODFragment2(ExoPlayerVODFragment2 exoPlayerVODFragment2);

    void injectGroupInfoFragment(GroupInfoFragment object);

    void injectWidgetView(app.client.core.widgets.WidgetView widgetView);

    void injectGiphyActivity(GiphyActivity object);

    /**
     * AnalyticsAppInfo's appRepository and profileApi fields are also written directly by
     * AppRepositoryInjector's static setters, which do not go through this method.
     */
    void injectAnalyticsAppInfo(app.analytics.AnalyticsAppInfo analyticsAppInfo);

    void injectMediaHelper(app.client.core.media.MediaHelper mediaHelper);

    void injectFriendsPagerFragment(FriendsPagerFragment object);

    void injectOnboardingWebActivity(OnboardingWebActvity object);

    void injectMediaViewActivity2(MediaViewActivity2 object);

    void injectAnalyticsService(AnalyticsService analyticsService);

    void injectCommentsFragmentV2(CommentsFragmentV2 commentsFragmentV2);

    void injectViewLiveStreamChatFragment(ViewLiveStreamChatFragment viewLiveStreamChatFragment);

    void injectGroupsFragment(GroupsFragment groupsFragment);

    /**
     * PlayerManager, PlaybackHandler and PlaybackController are all written with their packages,
     * so moving any of them means editing these signatures.
     */
    void injectPlayerManager(app.client.core.media.player.PlayerManager playerManager);

    void injectNotificationsPresenter(app.client.core.features.notifications.NotificationsPresenter notificationsPresenter);

    void injectWidgetAdapter(app.client.core.widgets.WidgetAdapter widgetAdapter);

    void injectSyncManager(SyncManager syncManager);

    void injectConversationsFragment(ConversationsFragment object);

    void injectMagicLinkEmailActivity(MagicLinkEmailActivity object);

    void injectContentView(ContentView contentView);

    void injectMusicTrackFragment(MusicTrackFragment object);

    void injectHeaderView(HeaderView headerView);

    void injectAppUtils(AppUtils appUtils);

    void injectMainActivity(MainActivity mainActivity);

    void injectPlaybackController(app.client.core.media.player.playback.PlaybackController playbackController);


    /**
     * PayWallScreen is a different type from PayWallActivityV2 and PrePayWallActivity, so each of
     * the three needs its own method.
     */
    void injectPayWallScreen(PayWallScreen payWallScreen);
}
