package uk.co.disciplemedia.domain.v2.wall;

import android.content.Context;
import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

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
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

/**
 * The group wall. The component fills its fields when it is attached.
 */
public class WallFragmentV2 extends Fragment {
    public AccountNotificationsRepository appStore;
    public AccountRepository accountRepository;
    public Preferences preferences;
    public AppRepository appRepository;
    public Analytics analytics;
    public DeepLinkExecutor deepLinkExecutor;
    public EventBus contentBuilder;
    public Timeline timeline;
    public VideoPlayer videoPlayer;
    public GroupsRepository applicationLifecycle;
    public HashtagsRepository shareHelper;
    public Haptic adapter;
    public LocalDataStorage groupLoader;
    public ImageLoader imageLoader;
    public PostsRepository fragmentHost;
    public Formatter formatter;
    public SubscriptionRepository session;
    public Typeface typeface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DiscipleApplication.instance().component.injectWallFragmentV2(this);
    }
}
