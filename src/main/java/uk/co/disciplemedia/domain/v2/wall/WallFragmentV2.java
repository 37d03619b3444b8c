package uk.co.disciplemedia.domain.v2.wall;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.android.client.domain.v2.components.widgets.filter.FeedSort;
import app.android.client.domain.v2.components.widgets.grouplist.item.GroupListItemVM;
import app.android.client.domain.v2.wall.adapter.WallItem;
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache;
import app.domain.post.Post;
import app.feed.wall.friend.AccountWallViewModel;
import app.feed.wall.friend.FriendWallViewModel;
import app.feed.wall.friend.WallViewModel;
import app.feed.wall.widgets.profile.AuthorWidgetVM;
import app.feed.wall.widgets.profile.CustomFieldVM;
import kotlin.Triple;
import uk.co.disciplemedia.activity.MainActivity;
import app.wall.digest.EmailDigestView;
import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry;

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
 * The group wall of the group key in its arguments. The component fills its fields when it is
 * attached; the wall's view model is built from them and its items are shown in a plain list.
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

    public WallViewModel viewModel;

    public static final String ARG_GROUP_KEY = "group_key";

    public static WallFragmentV2 newInstance(String groupKey) {
        WallFragmentV2 fragment = new WallFragmentV2();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_GROUP_KEY, groupKey);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DiscipleApplication.instance().component.injectWallFragmentV2(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireActivity();
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // a user's id in the arguments chooses that user's wall, the account flag the account's own
                String groupKey = requireArguments().getString(ARG_GROUP_KEY);
                String userId = requireArguments().getString(MainActivity.EXTRA_USER_ID);
                int hashtag = ContextCompat.getColor(context, R.color.hashtag);
                boolean invite = getResources().getBoolean(R.bool.invite_members);
                if (userId != null) {
                    return (T) new FriendWallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                            session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore, contentBuilder,
                            shareHelper, groupLoader, groupKey, null, hashtag, typeface, null, invite, true, timeline, analytics,
                            videoPlayer, userId);
                }
                if (requireArguments().getBoolean(MainActivity.EXTRA_ACCOUNT_WALL)) {
                    return (T) new AccountWallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                            session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore, contentBuilder,
                            shareHelper, groupLoader, groupKey, null, hashtag, typeface, null, invite, true);
                }
                return (T) new WallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                        session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore,
                        contentBuilder, shareHelper, groupLoader, groupKey, null,
                        hashtag, typeface, null, invite, true);
            }
        }).get(WallViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout screen = new LinearLayout(getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout filters = new LinearLayout(getContext());
        for (FeedSort sort : FeedSort.values()) {
            Button button = new Button(getContext());
            button.setText(sort == FeedSort.HOTTEST ? R.string.hottest : R.string.latest);
            button.setOnClickListener(v -> viewModel.getFilterWidgetVM().select(sort));
            viewModel.getFilterWidgetVM().getEnabled().observe(getViewLifecycleOwner(), button::setEnabled);
            filters.addView(button);
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        if (!(viewModel instanceof AccountWallViewModel)) {
            // a user's wall lists their posts newest first, with no choice of sort
            screen.addView(filters);
        }
        screen.addView(scroll);
        viewModel.getWallItemsState().observe(getViewLifecycleOwner(), items -> {
            list.removeAllViews();
            for (int position = 0; position < items.size(); position++) {
                list.addView(itemView(items.get(position), position));
            }
        });
        viewModel.loadFeed();
        return screen;
    }

    private View itemView(WallItem item, int position) {
        Context context = requireContext();
        if (item instanceof WallItem.EmailDigest) {
            EmailDigestView digest = new EmailDigestView(context);
            digest.bind(getViewLifecycleOwner(), ((WallItem.EmailDigest) item).getEmailDigestWallWidgetVM());
            return digest;
        }
        if (item instanceof WallItem.LoadingFooter) {
            return new ProgressBar(context);
        }
        if (item instanceof WallItem.InviteWidget) {
            Button invite = new Button(context);
            invite.setText(R.string.invite_members);
            invite.setOnClickListener(v -> ((WallItem.InviteWidget) item).getInviteWallWidgetVM().onInviteClicked());
            return invite;
        }
        TextView text = new TextView(context);
        text.setPadding(24, 24, 24, 24);
        if (item instanceof WallItem.Post) {
            Post post = ((WallItem.Post) item).getPostVM().getPost().getValue();
            text.setText(post.getAuthor().getName() + ": " + post.getParagraph().getText());
            text.setOnClickListener(v -> viewModel.onPostClicked(position));
        } else if (item instanceof WallItem.UserAccountHeader) {
            AuthorWidgetVM header = ((WallItem.UserAccountHeader) item).getAuthorWidgetVM();
            text.setText(header.getFriendStatus() == null ? header.getName() : header.getName() + " (" + header.getFriendStatus() + ")");
            if (header.getAvatar() != null) {
                text.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), header.getAvatar()), null, null, null);
            }
            text.setOnClickListener(v -> header.getListener().onAccountClick(header));
        } else if (item instanceof WallItem.CustomFieldsLayout) {
            CustomFieldVM fields = ((WallItem.CustomFieldsLayout) item).getCustomFieldVM();
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setPadding(24, 0, 24, 0);
            for (Triple<String, String, String> field : fields.getFields()) {
                TextView row = new TextView(context);
                row.setText(field.getFirst() + ": " + field.getSecond());
                row.setOnClickListener(v -> fields.getListener().onFieldClick(fields, field.getSecond()));
                rows.addView(row);
            }
            return rows;
        } else if (item instanceof WallItem.GroupList) {
            List<String> names = new ArrayList<>();
            for (GroupListItemVM group : ((WallItem.GroupList) item).getGroupListVM().getItems().getValue()) {
                GroupListEntry entry = group.getEntry().getValue();
                if (entry instanceof GroupListEntry.GroupItem) names.add(((GroupListEntry.GroupItem) entry).getGroup().getTitle());
            }
            text.setText(String.join("  ·  ", names));
        } else {
            text.setText(R.string.no_posts);
        }
        return text;
    }
}
