/*
 * Shows one wall screen, built entirely in code. onAttach fills the public fields through the app
 * component, and onCreate passes them to a factory that picks a friend, account or group wall view
 * model from the fragment's arguments. onCreateView lays out a sort row, two header lines and a
 * scrolling list, and ties each to the view model's LiveData and Rx subjects; the Rx subscriptions
 * go into views so that onDestroyView can dispose them. Each change to the wall items rebuilds the
 * whole list through itemView. The header's menu, the picture picker and uploadAvatar send a new
 * avatar to the account wall view model.
 */
package uk.co.disciplemedia.domain.v2.wall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.io.InputStream;

import app.android.client.domain.v2.components.widgets.filter.FeedSort;
import app.android.client.domain.v2.components.widgets.grouplist.GroupListVM;
import app.android.client.domain.v2.components.widgets.grouplist.item.GroupListItemVM;
import app.android.client.domain.v2.wall.adapter.WallItem;
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache;
import app.android.client.ui.header.HeaderAction;
import app.comment.link.LinkHandler;
import app.feed.wall.friend.AccountWallViewModel;
import app.feed.wall.friend.FriendWallViewModel;
import app.feed.wall.friend.WallViewModel;
import app.feed.wall.widgets.profile.AuthorWidgetListener;
import app.feed.wall.widgets.profile.AuthorWidgetVM;
import app.feed.wall.widgets.profile.CustomFieldVM;
import app.helpers.Navigator;
import app.image.GlideImageDisplayer;
import app.wall.post.PostPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
 * The wall of the group key in its arguments, or of the user that they name. The component fills
 * its fields when it is attached; the wall's view model is built from them and its items are shown
 * in a plain list, with the wall's title, header action, membership requests and messages.
 */
public class WallFragmentV2 extends Fragment {
    /**
     * Filled by injectWallFragmentV2 during onAttach. The factory in onCreate passes most of these
     * fields to the view model constructors, so injection has to finish before onCreate runs.
     */
    public AccountNotificationsRepository appStore;
    public AccountRepository accountRepository;
    public Preferences preferences;
    public AppRepository appRepository;
    /**
     * Handed only to FriendWallViewModel, together with timeline and videoPlayer.
     */
    public Analytics analytics;
    /**
     * Used only when a custom field link on the account wall is opened through LinkHandler.
     */
    public DeepLinkExecutor deepLinkExecutor;
    /**
     * Holds an EventBus; read the declared type of each field here to know what it carries.
     */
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

    /**
     * Assigned in onCreate. ViewModelProvider keeps the same instance across configuration
     * changes, so the arguments are read only when the view model is first made.
     */
    public WallViewModel viewModel;

    /**
     * newInstance sets only this key, so a fragment made there gets a plain group wall: there is
     * no user id, and the account flag reads false.
     */
    public static final String ARG_GROUP_KEY = "group_key";

    /** What the screen follows while its view stands. */
    private CompositeDisposable views;
    /** The avatar and the upload's progress of the user's header now on the screen. */
    private ImageView headerImage;
    /**
     * Like headerImage, this is null until itemView builds a UserAccountHeader. Each rebuild of
     * the list points both fields at the newest header views.
     */
    private TextView headerProgress;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED. The picked Uri, or null, goes to uploadAvatar.
     */
    private final ActivityResultLauncher<String> picturePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::uploadAvatar);

    /**
     * Puts the group key in as the only argument. onCreate reads it back with requireArguments,
     * which throws if no arguments were set.
     */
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
        // The fragment lifecycle runs this before onCreate, so the injected fields are ready when
        // the factory reads them.
        DiscipleApplication.instance().component.injectWallFragmentV2(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because the factory passes it to each view model
        // constructor.
        Context context = requireActivity();
        // The factory is called only when no view model is stored for this fragment yet. It
        // returns one of three view models, chosen from the arguments and cast to the requested
        // type.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // a user's id in the arguments chooses that user's wall, the account flag the account's own
                String groupKey = requireArguments().getString(ARG_GROUP_KEY);
                String userId = requireArguments().getString(MainActivity.EXTRA_USER_ID);
                // Resolved once here and passed on as a color int, not as a resource id.
                int hashtag = ContextCompat.getColor(context, R.color.hashtag);
                // Read from a bool resource, so the build decides whether inviting is switched on.
                // All three constructors receive this value.
                boolean invite = getResources().getBoolean(R.bool.invite_members);
                // A user id takes precedence: when the arguments hold both a user id and the
                // account flag, the friend wall is built.
                if (userId != null) {
                    return (T) new FriendWallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                            session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore, contentBuilder,
                            shareHelper, groupLoader, groupKey, null, hashtag, typeface, null, invite, true, timeline, analytics,
                            videoPlayer, userId);
                }
                // getBoolean returns false when the flag is absent, so a missing flag falls
                // through to the group wall.
                if (requireArguments().getBoolean(MainActivity.EXTRA_ACCOUNT_WALL)) {
                    return (T) new AccountWallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                            session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore, contentBuilder,
                            shareHelper, groupLoader, groupKey, null, hashtag, typeface, null, invite, true);
                }
                // The fallback is a group wall for groupKey, which is null if the arguments lack
                // that key.
                return (T) new WallViewModel(context, DiscipleApplication.instance().analytics, new PostsV2Cache(), adapter,
                        session, appRepository, fragmentHost, applicationLifecycle, accountRepository, appStore,
                        contentBuilder, shareHelper, groupLoader, groupKey, null,
                        hashtag, typeface, null, invite, true);
            }
        }).get(WallViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole screen is a vertical LinearLayout assembled in code; no layout resource is
        // inflated.
        LinearLayout screen = new LinearLayout(getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        LinearLayout filters = new LinearLayout(getContext());
        // Adds one button per FeedSort value. HOTTEST shows the hottest label, and every other
        // value shows the latest label.
        for (FeedSort sort : FeedSort.values()) {
            Button button = new Button(getContext());
            button.setText(sort == FeedSort.HOTTEST ? R.string.hottest : R.string.latest);
            // The lambda captures this iteration's sort, so each button selects its own value.
            button.setOnClickListener(v -> viewModel.getFilterWidgetVM().select(sort));
            // Observed with the view's lifecycle owner, so each observer is dropped when the view
            // is destroyed and added again when the view is rebuilt.
            viewModel.getFilterWidgetVM().getEnabled().observe(getViewLifecycleOwner(), button::setEnabled);
            filters.addView(button);
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Subclassed inline to watch scrolling. canScrollVertically(1) is false once the view
        // cannot move further down, and every scroll event at that point calls loadNextPage again.
        ScrollView scroll = new ScrollView(getContext()) {
            @Override
            protected void onScrollChanged(int x, int y, int oldX, int oldY) {
                super.onScrollChanged(x, y, oldX, oldY);
                // the end of the list brings the next page
                if (!canScrollVertically(1)) viewModel.loadNextPage();
            }
        };
        scroll.addView(list);
        // Views stack in the order they are added: the sort row when it is present, then the
        // action line, the requests line and finally the scroll view.
        if (!(viewModel instanceof AccountWallViewModel)) {
            // a user's wall lists their posts newest first, with no choice of sort
            screen.addView(filters);
        }
        TextView headerAction = new TextView(getContext());
        TextView requests = new TextView(getContext());
        for (TextView line : new TextView[] {headerAction, requests}) {
            line.setPadding(24, 12, 24, 12);
            // Both lines start hidden; the header and membership request observers below show them
            // when they have content.
            line.setVisibility(View.GONE);
            screen.addView(line);
        }
        screen.addView(scroll);
        // Each emission clears the list and builds a fresh view for every item. The item's index
        // is passed along so that a post row can report which position was tapped.
        viewModel.getWallItemsState().observe(getViewLifecycleOwner(), items -> {
            list.removeAllViews();
            for (int position = 0; position < items.size(); position++) {
                list.addView(itemView(items.get(position), position));
            }
        });
        viewModel.getHeaderState().observe(getViewLifecycleOwner(), header -> {
            // An empty title leaves the activity's current title in place.
            if (!header.getTitle().isEmpty()) requireActivity().setTitle(header.getTitle());
            HeaderAction action = header.getAction();
            // The line is hidden for a null action or for Kind.none. A follow kind shows the
            // follow label, and any other kind shows the unfollow label.
            boolean shown = action != null && action.getKind() != HeaderAction.Kind.none;
            headerAction.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) headerAction.setText(action.getKind() == HeaderAction.Kind.follow ? R.string.follow : R.string.unfollow);
        });
        viewModel.getMembershipRequestsState().observe(getViewLifecycleOwner(), response -> {
            // Names are joined with commas, so requests u1 and u2 show as "u1, u2" inside the
            // membership_requests string. An empty list hides the line.
            requests.setText(getString(R.string.membership_requests, TextUtils.join(", ", response.getRequests())));
            requests.setVisibility(response.getRequests().isEmpty() ? View.GONE : View.VISIBLE);
        });
        // Each message is shown as a long toast.
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> toast(message.getText()));
        // A fresh container is made for each created view, because Rx subscriptions are not tied
        // to the view lifecycle the way LiveData observers are.
        views = new CompositeDisposable();
        // A scroll-to-top event jumps to the start of the list. Opening a group builds a deep link
        // path from its key and hands it to Navigator; for example, key abc gives /groups/abc.
        views.addAll(
                viewModel.getScrollToTopSubject().subscribe(top -> scroll.scrollTo(0, 0)),
                viewModel.getPostsListVM().openGroup().subscribe(key ->
                        new Navigator(requireActivity()).openDeepLink(Uri.parse("/groups/" + key))));
        // Only the account wall has these subjects. The title goes to a toast, errors go to
        // handleThrowable, custom field links open through LinkHandler, and the avatar subjects
        // update the header views. All of them except the custom field subject are moved to the
        // main thread with observeOn.
        if (viewModel instanceof AccountWallViewModel) {
            AccountWallViewModel wall = (AccountWallViewModel) viewModel;
            views.addAll(
                    wall.getTitleSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(this::toast),
                    wall.getErrorSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(viewModel::handleThrowable),
                    wall.getCustomFieldSubject().subscribe(link ->
                            LinkHandler.INSTANCE.openLink(link, requireActivity(), deepLinkExecutor, false, true, false, 0)),
                    wall.getAvatarSizeSubject().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(progress -> headerProgress.setText(getString(R.string.uploading, progress))),
                    wall.getAvatarBitmapSubject().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> headerImage.setImageBitmap(bitmap)));
        }
        // Called on every view creation, including when the fragment comes back from the back
        // stack and keeps its view model.
        viewModel.loadFeed();
        return screen;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the Rx subscriptions made for this view. The view model outlives the view, so its
        // own clearSubscriptions is called as well.
        views.dispose();
        viewModel.clearSubscriptions();
    }

    private void toast(String text) {
        // requireContext throws if the fragment is no longer attached when a message arrives.
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
    }

    /** Decodes the picture that the user picked and hands it to the account wall's upload. */
    private void uploadAvatar(Uri picture) {
        if (picture == null) return; // nothing was picked
        // try-with-resources closes the stream. A failure to open or read it is an IOException,
        // which is passed to the view model's handleThrowable.
        try (InputStream in = requireContext().getContentResolver().openInputStream(picture)) {
            // decodeStream returns null for data it cannot decode, and in that case nothing is
            // uploaded.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Uploads through the account wall view model. The name sent is the uri's last path
            // segment; for example, a uri ending in /images/42 sends 42.
            if (bitmap != null) ((AccountWallViewModel) viewModel).uploadAvatar(bitmap, picture.getLastPathSegment());
        } catch (IOException e) {
            viewModel.handleThrowable(e);
        }
    }

    /** The actions that the header of a user's wall offers: another user's, or the account's own. */
    private void showHeaderMenu(View anchor, AuthorWidgetVM header) {
        // A new menu is built on every tap. Every item uses Menu.NONE for its order, so items
        // appear in the order they are added.
        PopupMenu popup = new PopupMenu(requireContext(), anchor);
        Menu menu = popup.getMenu();
        AuthorWidgetListener listener = header.getListener();
        // A null friend status marks the account's own header. It offers the account screen and a
        // new picture instead of friend actions.
        if (header.getFriendStatus() == null) {
            addAction(menu, R.string.account, () -> listener.onAccountClick(header));
            addAction(menu, R.string.choose_picture, () -> picturePicker.launch("image/*"));
        } else {
            // The five friend request actions are added whatever value the friend status holds.
            addAction(menu, R.string.send_friend_request, () -> listener.onSendRequest(header));
            addAction(menu, R.string.cancel_friend_request, () -> listener.onCancelRequest(header));
            addAction(menu, R.string.accept_friend_request, () -> listener.onAcceptRequest(header));
            addAction(menu, R.string.ignore_friend_request, () -> listener.onIgnoreRequest(header));
            addAction(menu, R.string.unfriend, () -> listener.onUnfriend(header));
            // Exactly one of follow and unfollow is offered, chosen by the following flag.
            if (header.getFollowing()) {
                addAction(menu, R.string.unfollow, () -> listener.onUnfollow(header));
            } else {
                addAction(menu, R.string.follow, () -> listener.onFollow(header));
            }
            addAction(menu, R.string.block, () -> listener.onBlock(header));
            // The conversation action appears only when the header reports that messaging is
            // enabled.
            if (header.getMessagingEnabled()) {
                addAction(menu, R.string.open_conversation, () -> listener.onOpenConversation(header));
            }
        }
        // Open chat and view profile end the menu in both branches.
        addAction(menu, R.string.open_chat, () -> listener.onOpenChat(header));
        addAction(menu, R.string.view_profile, () -> listener.onViewProfile(header));
        popup.show();
    }

    /** An item whose id is its title's string resource. */
    private static void addAction(Menu menu, int title, Runnable action) {
        // The title's resource id doubles as the item id, so two actions with the same title would
        // share an id. The listener returns true so the click counts as handled.
        menu.add(Menu.NONE, title, Menu.NONE, title).setOnMenuItemClickListener(item -> {
            action.run();
            return true;
        });
    }

    /**
     * Maps one wall item to a view by its type. Email digest, loading footer and invite items
     * return their own views; every other kind starts from a padded TextView.
     */
    private View itemView(WallItem item, int position) {
        Context context = requireContext();
        if (item instanceof WallItem.EmailDigest) {
            EmailDigestView digest = new EmailDigestView(context);
            // Bound to the view lifecycle, so the digest's observers stop when the view does.
            digest.bind(getViewLifecycleOwner(), ((WallItem.EmailDigest) item).getEmailDigestWallWidgetVM());
            return digest;
        }
        if (item instanceof WallItem.LoadingFooter) {
            return new ProgressBar(context);
        }
        if (item instanceof WallItem.InviteWidget) {
            Button invite = new Button(context);
            invite.setText(R.string.invite_members);
            // The tap goes to the item's own invite widget view model, not to the wall's view
            // model.
            invite.setOnClickListener(v -> ((WallItem.InviteWidget) item).getInviteWallWidgetVM().onInviteClicked());
            return invite;
        }
        TextView text = new TextView(context);
        text.setPadding(24, 24, 24, 24);
        if (item instanceof WallItem.Post) {
            // the row follows its post: a post that is fetched again shows as it now is
            PostPresenter presenter = ((WallItem.Post) item).getPostVM();
            presenter.getPost().observe(getViewLifecycleOwner(), post -> {
                String words = post.getParagraph().getText();
                // Each post emission rewrites the row: the author's name, then ": " and the text
                // when the text is non-null, then the date on a new line. For example, name a,
                // text hi and date 2h give "a: hi" above "2h". The date is read once per emission,
                // not observed, so it changes only when the post emits.
                text.setText(post.getAuthor().getName() + (words == null ? "" : ": " + words) + "\n"
                        + presenter.getAuthorPresenter().getAuthorLiveData().getValue().getDateText());
            });
            // The position is the index captured when the list was built, so a tap reports the
            // item's place in that emission.
            text.setOnClickListener(v -> viewModel.onPostClicked(position));
        } else if (item instanceof WallItem.UserAccountHeader) {
            AuthorWidgetVM header = ((WallItem.UserAccountHeader) item).getAuthorWidgetVM();
            // A friend status is appended in brackets; for example, name a with status friends
            // shows "a (friends)". The account's own header shows the name alone.
            text.setText(header.getFriendStatus() == null ? header.getName() : header.getName() + " (" + header.getFriendStatus() + ")");
            LinearLayout row = new LinearLayout(context);
            row.setPadding(24, 0, 0, 0);
            // Each header build replaces headerImage, so the avatar subjects write to the image of
            // the newest header.
            headerImage = new ImageView(context);
            // Converts 48 density-independent pixels to real pixels and truncates: density 2.0
            // gives 96, and density 1.5 gives 72.
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            row.addView(headerImage, new LinearLayout.LayoutParams(size, size));
            // An avatar bitmap held by the header is shown directly, with no loading. Otherwise
            // Glide loads the url as a rounded avatar, with a placeholder.
            if (header.getAvatar() != null) {
                headerImage.setImageBitmap(header.getAvatar());
            } else {
                GlideImageDisplayer.INSTANCE.loadWithPlaceholder(header.getAvatarUrl(), headerImage,
                        GlideImageDisplayer.ImageDisplayType.ROUNDED_AVATAR, R.drawable.avatar_placeholder_wall);
            }
            // Empty until the account wall's avatar size subject writes the upload progress into
            // it.
            headerProgress = new TextView(context);
            row.addView(text);
            row.addView(headerProgress);
            // Tapping anywhere on the row opens the menu for this header.
            row.setOnClickListener(v -> showHeaderMenu(v, header));
            return row;
        } else if (item instanceof WallItem.CustomFieldsLayout) {
            CustomFieldVM fields = ((WallItem.CustomFieldsLayout) item).getCustomFieldVM();
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setPadding(24, 0, 24, 0);
            // Each Triple shows as "first: second"; for example, a and b give "a: b". Only a
            // non-null third makes the row tappable.
            for (Triple<String, String, String> field : fields.getFields()) {
                TextView row = new TextView(context);
                row.setText(field.getFirst() + ": " + field.getSecond());
                if (field.getThird() != null) {
                    // a value with a link icon is a link, and a tap opens it
                    row.setOnClickListener(v -> fields.getListener().onFieldClick(fields, field.getSecond()));
                }
                rows.addView(row);
            }
            return rows;
        } else if (item instanceof WallItem.GroupList) {
            // Group rows sit side by side, because this LinearLayout keeps its default horizontal
            // orientation.
            GroupListVM groups = ((WallItem.GroupList) item).getGroupListVM();
            LinearLayout row = new LinearLayout(context);
            // The items LiveData is read once, when the row is built, so later changes show only
            // after the wall items emit again. Entries other than GroupItem, such as the footer,
            // get no view.
            for (GroupListItemVM group : groups.getItems().getValue()) {
                GroupListEntry entry = group.getEntry().getValue();
                if (entry instanceof GroupListEntry.GroupItem) {
                    TextView name = new TextView(context);
                    name.setPadding(24, 24, 24, 24);
                    name.setText(((GroupListEntry.GroupItem) entry).getGroup().getTitle());
                    name.setOnClickListener(v -> groups.onItemClicked(group));
                    row.addView(name);
                }
            }
            return row;
        } else {
            // Any item kind not matched above shows the no_posts text.
            text.setText(R.string.no_posts);
        }
        return text;
    }
}
