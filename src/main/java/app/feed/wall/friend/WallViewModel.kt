/*
 * Drives a group's wall screen. It assembles the ordered list of wall items the screen renders:
 * posts, a group list header on one-feed groups, an email digest widget, an invite widget, an
 * empty placeholder and a loading footer. It also exposes one-shot navigation and action events
 * through RxJava subjects. loadFeed first subscribes to the posts, errors and group-list streams.
 * loadGroup then resolves the Group (kept, built locally for a hashtag key, or fetched), and
 * setGroup picks the sort, sets the header and requests posts through loadList. Responses come
 * back only through those stream subscriptions, where onPostsLoaded rebuilds the whole list from
 * scratch. The mutable group, sortType, scrollToTopPending and the current wallItemsState value
 * are shared by all of these steps.
 */
package app.feed.wall.friend

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade
import uk.co.disciplemedia.analytics.FeedType
import uk.co.disciplemedia.application.DiscipleApplication
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.kernel.model.value.LayoutType
import uk.co.disciplemedia.disciple.core.kernel.model.value.MembershipType
import uk.co.disciplemedia.disciple.core.kernel.model.value.UserMembership
import uk.co.disciplemedia.disciple.core.kernel.model.value.UserRole
import uk.co.disciplemedia.disciple.core.repository.account.model.entity.MarketingPreferences
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.disciplemedia.disciple.core.repository.groups.model.entity.GroupMembershipRequestsResponse
import uk.co.disciplemedia.disciple.core.repository.posts.model.value.SortType
import uk.co.disciplemedia.ui.common.LeftIconMode
import app.android.client.content.style.ContentBuilder
import app.android.client.domain.Event
import app.android.client.domain.PostEvent
import app.android.client.domain.bus.RxBus
import app.android.client.domain.util.LiveDataUtils
import app.wall.post.PostPresenter as PostVM
import app.wall.post.pushPost
import app.wall.digest.EmailDigestListener
import app.wall.digest.EmailDigestViewModel
import app.android.client.domain.v2.components.widgets.filter.FeedSort
import app.android.client.domain.v2.components.widgets.filter.FilterListener
import app.android.client.domain.v2.components.widgets.filter.FilterWidgetVM
import app.android.client.domain.v2.components.widgets.grouplist.GroupListListener
import app.android.client.domain.v2.components.widgets.grouplist.GroupListVM
import app.android.client.domain.v2.components.widgets.grouplist.item.GroupListItemVM
import app.android.client.domain.v2.components.widgets.invite.InviteWallWidgetListener
import app.android.client.domain.v2.components.widgets.invite.InviteWallWidgetVM
import app.android.client.domain.v2.components.widgets.loading.LoadingVM
import app.android.client.domain.v2.feed.menu.DialogType
import app.android.client.domain.v2.feed.menu.WallMenuViewModel
import app.android.client.domain.v2.haptic.Haptic
import app.android.client.domain.v2.wall.adapter.WallItem
import app.android.client.domain.v2.wall.posts.PostsListViewModel
import app.android.client.domain.v2.wall.state.GroupActionEvent
import app.android.client.domain.v2.wall.state.LoadingState
import app.android.client.network.NetworkState
import app.android.client.shared.core.data.storage.LocalDataStorage
import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.disposable.DisposableHost
import app.android.client.shared.core.kernel.events.BusEvent
import app.android.client.shared.core.kernel.events.EventBus
import app.android.client.shared.core.kernel.logging.Logger
import app.android.client.shared.core.kernel.message.MessageHost
import app.android.client.shared.core.kernel.paging.ListSource
import app.android.client.shared.core.repository.account.AccountNotificationsRepository
import app.android.client.shared.core.repository.account.AccountRepository
import app.android.client.shared.core.repository.groups.GroupsRepository
import app.android.client.shared.core.repository.hashtags.HashtagsRepository
import app.domain.post.Post as PostRaw
import app.android.client.shared.core.repository.posts.PostsRepository
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache
import app.android.client.shared.core.repository.subscription.SubscriptionRepository
import app.android.client.ui.header.HeaderAction
import app.android.client.ui.header.HeaderState

/**
 * ViewModel for the Wall for a group.
 */
open class WallViewModel(
    private val context: Context,
    analyticsEventsFacade: AnalyticsEventsFacade,
    postsV2Cache: PostsV2Cache,
    private val haptic: Haptic,
    private val subscriptionRepository: SubscriptionRepository,
    private val appRepository: AppRepository,
    private val postsRepository: PostsRepository,
    private val groupsRepository: GroupsRepository,
    private val accountRepository: AccountRepository,
    private val accountNotificationsRepository: AccountNotificationsRepository,
    discipleEventBus: EventBus,
    private val hashtagsRepository: HashtagsRepository,
    private val localDataStorage: LocalDataStorage,
    private val groupKey: String,
    private var group: Group?,
    private val hashTagColor: Int,
    private val typeface: Typeface,
    private val leftIconMode: LeftIconMode?,
    private val inviteMemberFeatureActive: Boolean,
    val isTopLevel: Boolean
) : ViewModel(),
    MessageHost,
    DisposableHost {

    /**
     * Tag passed to every Logger call made from the stream handlers in loadFeed.
     */
    private val logTag = "WallFragmentV2VM"

    /**
     * Set when the user picks a new sort or a post is created. onPostsLoaded consumes it only when
     * a FirstPage source arrives, emitting scroll position 0 and clearing it, so later pages never
     * scroll the list.
     */
    private var scrollToTopPending: Boolean = false
    /**
     * Current sort. loadList overwrites it on each call, the filter widget changes it, and
     * setGroup turns HOTTEST into RECENT when the group cannot show posts.
     */
    private var sortType = SortType.HOTTEST
    /**
     * Latest entries from groupListEntries(). addGroupHeader and the group-list subscription use
     * them to build the GroupList header on one-feed groups.
     */
    private var groupEntries: List<GroupListEntry> = emptyList()

    /**
     * Menu view model shared with postsListVM. Its dialog callback forwards each DialogType into
     * feedEventSubject. That subject is declared further down, but the lambda reads it only when a
     * dialog is requested, which is after construction.
     */
    private val wallMenuViewModel: WallMenuViewModel = WallMenuViewModel(
        subscriptionRepository,
        accountRepository,
        appRepository,
        { dialogType -> feedEventSubject.onNext(dialogType) }
    )
    /**
     * Holds the subscriptions made in init. Only onCleared disposes it, whereas trash is cleared
     * on every loadFeed.
     */
    private val viewModelDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * An invite click emits true on refreshSubject; the observing screen decides what refreshing
     * means.
     */
    private val inviteWidgetListener = object : InviteWallWidgetListener {
        override fun onInviteClicked(inviteWallWidgetVM: InviteWallWidgetVM) {
            refreshSubject.onNext(true)
        }
    }

    /**
     * Each digest choice sends marketing preferences through setDigestEmailStatus, whose server
     * response is applied back through applyMarketingPreferences.
     */
    private val emailDigestWidgetListener = object : EmailDigestListener {
        override fun onOptIn(emailDigestWallWidgetVM: EmailDigestViewModel) {
            setDigestEmailStatus(true, optIn = true)
            localDataStorage.putBoolean(true)
            showMessage(context.getString(R.string.email_updates_enabled))
        }

        // Sends the feed opt-in flag with optIn false, clears local storage and drops every
        // EmailDigest item at once, without waiting for the server response.
        override fun onDontRemind(emailDigestWallWidgetVM: EmailDigestViewModel) {
            localDataStorage.clear()
            setDigestEmailStatus(true, optIn = false)

            val newList = mutableListOf<WallItem>()
            // Builds a new list instead of mutating the current one, so observers of
            // wallItemsState receive a fresh instance.
            newList.addAll(wallItems.filter { it !is WallItem.EmailDigest })
            wallItemsState.value = newList
        }

        // Same as onDontRemind, except that only the feed opt-in flag is sent and optIn stays
        // null.
        override fun onNotNow(emailDigestWallWidgetVM: EmailDigestViewModel) {
            setDigestEmailStatus(true)
            localDataStorage.clear()

            val newList = mutableListOf<WallItem>()
            newList.addAll(wallItems.filter { it !is WallItem.EmailDigest })
            wallItemsState.value = newList
        }
    }

    /**
     * Forwards header list clicks; items whose entry LiveData holds null are ignored.
     */
    private val groupListListener = object : GroupListListener {
        override fun onItemClicked(list: GroupListVM, item: GroupListItemVM) {
            item.entry.value?.let { onGroupEntryClicked(it) }
        }
    }

    /**
     * Maps FeedSort to SortType, with LATEST becoming RECENT. RELOADING disables the filter widget
     * until loading ends. The scroll-to-top request waits for the next first page. The value 10
     * only reaches the server in loadList's plain group branch.
     */
    private val filterListener = object : FilterListener {
        override fun onFilterSelected(filter: FeedSort) {
            setLoadingState(LoadingState.RELOADING)
            sortType = when (filter) {
                FeedSort.HOTTEST -> SortType.HOTTEST
                FeedSort.LATEST -> SortType.RECENT
            }
            scrollToTopPending = true
            loadList(sortType, 10)
        }
    }
    /**
     * The whole ordered list the screen renders. Each update replaces the list, and wallItems
     * reads it with an empty fallback.
     */
    val wallItemsState = MutableLiveData<List<WallItem>>()
    /**
     * setLoadingState enables this widget only in NOT_LOADING, so the sort cannot change while a
     * load runs.
     */
    val filterWidgetVM = FilterWidgetVM(filterListener)

    val loadingState = MutableLiveData<LoadingState>()

    val memberOfGroupState = MutableLiveData<Boolean>()
    /**
     * Wrapped in Event so the opt-in modal is handled once per emission. It is posted whenever the
     * preferences allow asking through the modal.
     */
    val optInModalState = MutableLiveData<Event<Boolean>>()
    val canViewPostsState = MutableLiveData<Boolean>()
    /**
     * Starts as HeaderState.of(false). setGroup replaces it once the group is known, and
     * fetchFollowedHashtags replaces it again for hashtag walls.
     */
    val headerState: MutableLiveData<HeaderState> = LiveDataUtils.withValue(HeaderState.of(false))
    val membershipRequestsState = MutableLiveData<GroupMembershipRequestsResponse>()
    /**
     * Receives failures from the membership requests call in fetchMembershipRequests.
     */
    private val errorEvents = MutableLiveData<BasicError>()

    /**
     * PublishSubjects deliver only to current subscribers, so events emitted before the screen
     * subscribes are lost.
     */
    val scrollToTopSubject = PublishSubject.create<Int>()
    val wallActionSubject = PublishSubject.create<GroupActionEvent>()
    val immersiveOpenSubject = PublishSubject.create<String>()
    val searchOpenSubject = PublishSubject.create<String>()
    /**
     * Carries (group, false) when the user is not a member or has a pending request.
     * emitPostingStateIfMember sends (group, true) when posting is allowed.
     */
    val groupPostingSubject = PublishSubject.create<Pair<Group, Boolean>>()
    val groupIdSubject = PublishSubject.create<String>()
    val refreshSubject = PublishSubject.create<Boolean>()

    val subscribedState = MutableLiveData<Boolean>()
    override val message = MutableLiveData<MessageHost.Message>()
    val feedEventSubject = PublishSubject.create<DialogType>()

    /**
     * Posts list helper built with the shared message LiveData, the menu view model and this view
     * model. It also supplies the deletedPostIds stream and the openGroup subject used below.
     */
    val postsListVM = PostsListViewModel(
        context,
        analyticsEventsFacade,
        postsV2Cache,
        haptic,
        wallMenuViewModel,
        message,
        this,
        postsRepository,
        accountRepository,
        false,
        FeedType.group,
        groupKey
    )

    /**
     * Separate handle for the RxBus post event subscription, disposed and nulled in onCleared.
     */
    private var postEventDisposable: Disposable? = null

    /**
     * Seeds defaults so observers have values before any load: subscription from the repository,
     * not loading, cannot view posts, not a member.
     */
    init {
        subscribedState.value = subscriptionRepository.isSubscribed()
        loadingState.value = LoadingState.NOT_LOADING
        canViewPostsState.value = false
        memberOfGroupState.value = false
        // A subscription change is acted on only when it differs from subscribedState, so repeated
        // values do not reset every post. Posts are updated before the new state is stored.
        viewModelDisposables.addAll(
            subscriptionRepository.subscriptionChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { subscriptionChanged ->
                    if (subscribedState.value != subscriptionChanged) {
                        onSubscriptionChanged(subscriptionChanged)
                        subscribedState.value = subscriptionChanged
                    }
                },
            discipleEventBus.events()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onDiscipleEvent(event) }
        )
        // Drops every item whose id matches a deleted post id, whatever the item type.
        postsListVM.deletedPostIds().subscribe { deletedId ->
            val newList = mutableListOf<WallItem>()
            newList.addAll(wallItems.filter { it.id != deletedId })
            wallItemsState.value = newList
        }
        // sign up for event bus
        postEventDisposable = RxBus.observe(PostEvent::class.java)
            .subscribe { f -> loadPostById(f.post.id) }
    }

    /**
     * Handles bus events on the main thread. Membership changes refetch requests only for this
     * group. Embedded and one-feed walls reload on any created or updated post; other walls reload
     * only for their own group.
     */
    private fun onDiscipleEvent(it: BusEvent) {
        when (it) {
            is BusEvent.MembershipChanged -> {
                if (it.isFor(groupIdentifier)) {
                    fetchMembershipRequests()
                }
            }

            is BusEvent.PostCreated -> {
                // The flag is raised even when the event is for another group and no reload
                // follows; it then stays set until the next first page arrives.
                scrollToTopPending = true
                if (isEmbeddedFeed || isOneFeed || it.isFor(groupIdentifier)) {
                    reload()
                }
            }

            is BusEvent.PostsUpdated -> {
                if (isEmbeddedFeed || isOneFeed || it.isFor(groupIdentifier)) {
                    reload()
                }
            }
        }
    }

    /**
     * Ends the init subscriptions and the post event subscription when the view model is
     * discarded.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelDisposables.dispose()
        postEventDisposable?.dispose()
        postEventDisposable = null
    }

    /**
     * @return the group's screen name, or the group key when the group has none.
     */
    val groupIdentifier: String get() = group?.screenName ?: groupKey

    /**
     * False until a group is known.
     */
    val isOneFeed: Boolean get() = group?.isOneFeed ?: false

    /**
     * The base wall is never embedded; subclasses can override this to widen reloads and group
     * actions.
     */
    open val isEmbeddedFeed: Boolean get() = false

    /**
     * Hashtag only when a known group says isHashtagGroup. Otherwise group, including while group
     * is still null.
     */
    val feedType: FeedType
        get() {
            val group = group
            if (group != null) {
                return if (group.isHashtagGroup) FeedType.hashtag else FeedType.group
            }
            return FeedType.group
        }

    /**
     * Snapshot of the current list. Every builder below reads it, so the order of writes to
     * wallItemsState decides what later steps see.
     */
    val wallItems: List<WallItem> get() = wallItemsState.value ?: emptyList()

    /**
     * Picks the posts request. A hashtag key asks for posts with the group's screen name, a
     * one-feed group asks for the one feed, and any other group calls loadPosts with the sort
     * value and max. Nothing is returned here, because results arrive through the
     * postsRepository.posts() subscription made in loadFeed. The group must already be set, and
     * the hashtag and plain branches also need its screenName.
     */
    private fun loadList(sort: SortType, max: Int = 0) {

        sortType = sort

        // The hashtag branch is chosen from groupKey, not from the group's own flags.
        if (Group.isHashtag(groupKey)) {
            postsRepository.getPostsWithHashtag(group!!.screenName!!)
        } else if (group!!.isOneFeed) {
            postsRepository.getOneFeed()
        } else {
            postsRepository.loadPosts(group!!.screenName!!, sort.value, "", max)
        }
    }

    /**
     * Ignored while any load runs or when the repository reports no further page, so repeated
     * scroll callbacks do not request the same page twice.
     */
    fun loadNextPage() {
        if (loadingState.value == LoadingState.NOT_LOADING && postsRepository.hasNextPage()) {
            setLoadingState(LoadingState.LOADING_NEXT_PAGE)
            postsRepository.loadNextPage()
        }
    }

    /**
     * Emits only through runWithAccess. The event's flag is true for one-feed or embedded walls.
     */
    fun openGroupActions() {
        wallMenuViewModel.runWithAccess({
            wallActionSubject.onNext(GroupActionEvent(groupKey, (group?.isOneFeed ?: false) || isEmbeddedFeed))
        }, false, true)
    }

    /**
     * Subscriptions are set up before loadGroup runs, so the requests it triggers have receivers.
     * A non-empty list is kept on screen and only the digest status is refreshed.
     */
    open fun loadFeed() {
        setLoadingState(LoadingState.NOT_LOADING)
        // Clearing disposes the previous stream subscriptions, so calling loadFeed again does not
        // handle each response twice.
        trash.clear()

        trash.addAll(
            // Observer for post response
            postsRepository.posts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postResponse ->
                    onPostsLoaded(postResponse)
                    // Re-checks digest status after every posts response so the digest widget can
                    // be added to the rebuilt list.
                    fetchDigestEmailStatus()
                    Logger.debug(logTag, "Loaded count : ${postResponse.items.size}")
                }, { throwable ->
                    handleThrowable(throwable)
                    Logger.logThrowable(logTag, throwable)
                    // Ending the loading state re-enables the filter and lets loadNextPage run
                    // again after a failure.
                    setLoadingState(LoadingState.NOT_LOADING)
                }),

            // Observer for errors
            postsRepository.errors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ error ->
                    handleError(error)
                    Logger.logError(logTag, error.errorMessage, error.exception)
                    setLoadingState(LoadingState.NOT_LOADING)
                }, { throwable ->
                    handleThrowable(throwable)
                    Logger.logThrowable(logTag, throwable)
                    setLoadingState(LoadingState.NOT_LOADING)
                })
        )

        // On one-feed groups the GroupList at index 0 is updated in place when present. Otherwise
        // a new one is inserted at the top.
        trash.addAll(groupsRepository.groupListEntries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groupsResponse ->

                this.groupEntries = groupsResponse.items
                group?.let {
                    if (it.isOneFeed) {
                        val currentList = wallItems
                        if (currentList.isNotEmpty() && currentList[0] is WallItem.GroupList) {
                            val groupListItem = currentList[0] as WallItem.GroupList
                            groupListItem.updateEntries(groupEntries)
                        } else {
                            val newList = currentList.toMutableList()
                            newList.add(0, WallItem.GroupList(GroupListVM(groupEntries, groupListListener)))
                            wallItemsState.value = newList
                        }
                    }
                }
            }))

        // An empty list means nothing has loaded yet, so the group is resolved and the first page
        // is requested.
        if (wallItems.isEmpty()) {
            setLoadingState(LoadingState.RELOADING)
            // request first page of group posts
            loadGroup()
        } else {
            fetchDigestEmailStatus()
        }
    }

    /**
     * Disposes the loadFeed and digest subscriptions but keeps trash usable; loadFeed must run
     * again before any stream results are handled.
     */
    fun clearSubscriptions() {
        trash.clear()
    }

    /**
     * Re-resolves the group, which requests the first page again with the current sortType.
     */
    open fun reload() {
        setLoadingState(LoadingState.RELOADING)
        loadGroup()
    }

    /**
     * Does nothing while offline. Immersive groups open through immersiveOpenSubject, other groups
     * through postsListVM.openGroup, and groups without a screen name are skipped. The footer
     * entry opens search.
     */
    private fun onGroupEntryClicked(entry: GroupListEntry) {
        if (NetworkState.isConnected(context)) {
            when (entry) {
                is GroupListEntry.GroupItem -> {
                    entry.group.screenName?.let {
                        if (entry.group.layout == LayoutType.IMMERSIVE) {
                            immersiveOpenSubject.onNext(it)
                        } else {
                            postsListVM.openGroup().onNext(it)
                        }
                        // Tells the notifications repository which group was opened, after
                        // navigation has been emitted.
                        accountNotificationsRepository.onGroupOpened(entry.group.screenName ?: "")
                    }
                }

                is GroupListEntry.GroupFooter -> {
                    searchOpenSubject.onNext("OPEN SEARCH")
                }
            }
        }
    }

    /**
     * Resets the groups repository, then resolves the group in one of three ways: reuse the known
     * group, build one locally for a hashtag key, or fetch it by key.
     */
    fun loadGroup() {
        groupsRepository.reset()
        if (group != null) {
            setGroup(group!!)
        } else if (Group.isHashtag(groupKey)) {
            // Hashtag walls are not fetched. The local group uses the key as both id and name and
            // marks the user as a member, so setGroup takes the member path and loads posts.
            val group = Group(
                id = groupKey,
                name = groupKey,
                type = MembershipType.PUBLIC,
                subscribed = false,
                membership = UserMembership.MEMBER,
                hidden = false,
                isArtistGroup = false
            )
            setGroup(group)
        } else {
            loadGroupFromRepository()
        }
    }

    /**
     * On success the group goes to setGroup. On failure the error is shown and loading ends, since
     * no posts request will follow.
     */
    fun loadGroupFromRepository() {
        trash.addAll(
            groupsRepository.getGroup(groupKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { groupsResponse ->
                    groupsResponse.fold({ handleError(it); setLoadingState(LoadingState.NOT_LOADING) }, { setGroup(it) })
                }
        )
    }

    /**
     * Stores the group and refetches membership requests. Non-members and users with a pending
     * request only get a posting event, and no posts are requested. Members get membership and
     * view flags, a sort, a posts request and a header.
     */
    private fun setGroup(newGroup: Group) {
        group = newGroup
        fetchMembershipRequests()
        val account = accountRepository.currentAccount()

        if (newGroup.membership == UserMembership.NOT_MEMBER || newGroup.membership == UserMembership.REQUESTED) {
            groupPostingSubject.onNext(Pair(newGroup, false))
        } else {

            // Membership is reported false for hashtag keys even when the account is a member.
            memberOfGroupState.postValue(account?.isMemberOf(newGroup) == true && !Group.isHashtag(groupKey))
            canViewPostsState.postValue(newGroup.canViewPosts)
            // Groups that cannot show posts never request HOTTEST. The switch to RECENT persists
            // in sortType for later loads.
            if (!newGroup.canViewPosts) {
                if (sortType == SortType.HOTTEST) {
                    sortType = SortType.RECENT
                }
            }

            loadList(sortType)

            // The hashtag header starts with the invite hidden and no action.
            // fetchFollowedHashtags then replaces it with a follow or unfollow action.
            if (Group.isHashtag(groupKey)) {
                val headerState = HeaderState.forGroup(groupKey)
                headerState.setInviteVisible(false)
                headerState.setAction(HeaderAction(HeaderAction.Kind.none, groupKey))
                this.headerState.postValue(headerState)

                fetchFollowedHashtags()
            } else {
                val newHeaderState = HeaderState.forFeed(
                    title = newGroup.title ?: "",
                    subscribed = newGroup.canPost,
                    forceTopLevel = isTopLevel || isOneFeed
                )

                // Falls back to no left icon when none was supplied.
                newHeaderState.setLeftIconMode(leftIconMode ?: LeftIconMode.NONE)

                // The invite button shows only when the user can post and the group is not the one
                // feed.
                newHeaderState.setInviteVisible(
                    when {
                        !newGroup.canPost -> false
                        newGroup.isOneFeed -> false
                        else -> true
                    }
                )
                headerState.postValue(newHeaderState)
            }
        }
    }

    /**
     * Only admins of private groups request pending membership requests. The result is posted as
     * data or as an error.
     */
    fun fetchMembershipRequests() {
        group?.let {
            if (it.type == MembershipType.PRIVATE && it.role == UserRole.ADMIN) {
                groupsRepository.getMembershipRequests(groupKey).subscribe { response ->
                    response.fold({ errorEvents.postValue(it) }, { membershipRequestsState.postValue(it) })
                }
            }
        }
    }

    /**
     * Failures are ignored. On success the header is rebuilt from scratch with unfollow when any
     * followed tag's text equals groupKey exactly, otherwise with follow, replacing the header set
     * in setGroup.
     */
    fun fetchFollowedHashtags() {
        hashtagsRepository.getFollowedHashtags().subscribe { hashtagsResponse ->
            hashtagsResponse.fold({ }) { followedHashtags ->
                if (Group.isHashtag(groupKey)) {
                    val isFollowed = followedHashtags.any { it.text == groupKey }
                    val headerState = HeaderState.forGroup(groupKey)

                    if (isFollowed) {
                        headerState.setAction(
                            HeaderAction(
                                HeaderAction.Kind.unfollow,
                                groupKey
                            )
                        )
                    } else {
                        headerState.setAction(
                            HeaderAction(
                                HeaderAction.Kind.follow,
                                groupKey
                            )
                        )
                    }

                    this.headerState.postValue(headerState)
                }
            }
        }
    }

    /**
     * Skipped entirely when email notifications are disabled in the app features. Failures are
     * ignored, and a success goes through applyMarketingPreferences.
     */
    private fun fetchDigestEmailStatus() {
        if (appRepository.appFeatures().isEmailNotificationEnabled.not()) {
            return
        }

        trash.add(accountRepository.getDigestEmailStatus()
            .subscribe { response ->
                response.fold({ }) {
                    applyMarketingPreferences(it.marketingPreferences)
                }
            })
    }

    /**
     * Applies three independent checks. If opted in, existing digest widgets switch to enabled. If
     * not opted in and asking is not allowed, the first digest item is removed; for example,
     * [GroupList, Post, Digest, Post] becomes [GroupList, Post, Post], and with no digest the list
     * is kept whole. When asking is allowed, one-feed walls without a digest get one added.
     */
    private fun applyMarketingPreferences(marketingPreferences: MarketingPreferences) {

        if (marketingPreferences.globalOptIn) {
            wallItems.filterIsInstance<WallItem.EmailDigest>().forEach { it.emailDigestWallWidgetVM.enableDigest() }
        } else if (marketingPreferences.globalOptInCanAsk.not()) {
            wallItemsState.value = wallItems.filterIsInstance<WallItem.EmailDigest>().firstOrNull().let { digest ->
                wallItems.filter {
                    it != digest
                }
            }
        }

        if (marketingPreferences.globalOptInCanAskModal) {
            optInModalState.postValue(Event(true))
        }

        if (marketingPreferences.globalOptInCanAsk) {
            val currentList = wallItems
            if (currentList.filterIsInstance<WallItem.EmailDigest>().firstOrNull() == null && isOneFeed) {
                val newList = currentList.toMutableList()
                addEmailDigest(newList)
                wallItemsState.value = newList
            }
        }
    }

    /**
     * Every flag is optional. optIn is passed for both of the last two arguments of
     * updateMarketingPreferences, and the response is applied as in fetchDigestEmailStatus.
     */
    fun setDigestEmailStatus(
        optInFeed: Boolean? = null,
        optInModal: Boolean? = null,
        optOut: Boolean? = null,
        optIn: Boolean? = null
    ) {
        trash.add(accountRepository.updateMarketingPreferences(optInFeed, optInModal, optOut, optIn, optIn)
            .subscribe { response ->
                response.fold({ }) {
                    applyMarketingPreferences(it.marketingPreferences)
                }
            })
    }

    /**
     * Inserts at index min(2, size). A 5-item list gets the digest at position 2, and a 1-item
     * list gets it appended at index 1. Mutates and returns the same list.
     */
    fun addEmailDigest(newList: MutableList<WallItem>): List<WallItem> {
        val digestItem = WallItem.EmailDigest(EmailDigestViewModel(listener = emailDigestWidgetListener))
        newList.add(minOf(2, newList.size), digestItem)
        return newList
    }

    /**
     * Adds a placeholder only when there are no items and the source has finished loading. Because
     * it runs after addGroupHeader, one-feed walls always have the header and never get a
     * placeholder.
     */
    fun addEmptyPlaceholder(newList: MutableList<WallItem>, loadingListState: Boolean): MutableList<WallItem> {
        if (newList.isEmpty() && loadingListState.not()) {
            newList.add(WallItem.EmptyPlaceholder())
        }

        return newList
    }

    /**
     * Reuses the GroupList item already at index 0 so its view model survives rebuilds. Otherwise
     * it builds a new one from groupEntries. Non one-feed groups are left unchanged.
     */
    fun addGroupHeader(newList: MutableList<WallItem>, loadingListState: Boolean): MutableList<WallItem> {

        group?.let {
            if (it.isOneFeed) {
                val entries = groupListItem()
                if (entries != null) {
                    newList.add(0, entries)
                } else {
                    newList.add(0, WallItem.GroupList(GroupListVM(groupEntries, groupListListener)))
                }
            }
        }

        return newList
    }

    /**
     * Returns the current first item only when it is a GroupList.
     */
    fun groupListItem(): WallItem.GroupList? =
        when {
            wallItems.isNotEmpty() && wallItems[0] is WallItem.GroupList -> wallItems[0] as WallItem.GroupList
            else -> null
        }

    /**
     * Removes any old invite widget, then inserts a new one at index min(size, 6). A 3-item list
     * gets it at the end, index 3; a 10-item list gets it at index 6. Returns a new list when
     * active, otherwise the argument unchanged.
     */
    fun addInviteWidget(newList: MutableList<WallItem>): MutableList<WallItem> {

        if (inviteMemberFeatureActive && isOneFeed) {

            val inviteItem = WallItem.InviteWidget(InviteWallWidgetVM(listener = inviteWidgetListener))
            return newList
                .filter { it !is WallItem.InviteWidget }
                .toMutableList()
                .also {
                    val insertAtIndex = when (it.size) {
                        in 0..5 -> it.size
                        else -> 6
                    }
                    it.add(insertAtIndex, inviteItem)
                }
        }

        return newList
    }

    /**
     * Adds a footer only while the source is still loading and the state is LOADING_NEXT_PAGE.
     */
    fun addLoadingFooter(newList: MutableList<WallItem>, loadingListState: Boolean): List<WallItem> {

        if (loadingListState && loadingState.value == LoadingState.LOADING_NEXT_PAGE) {
            newList.add(WallItem.LoadingFooter(LoadingVM()))
        }

        return newList
    }

    /**
     * Rebuilds the list in this order: post items, loading footer, group header at 0, placeholder,
     * invite widget, then the existing digest reinserted. Null sources are ignored. A finished
     * source ends loading first, so addLoadingFooter then sees NOT_LOADING. For example, on a
     * one-feed wall with 8 posts, the invite feature on and a digest shown, [GroupList, P1..P8]
     * gets the invite at 6 and then the digest at 2.
     */
    fun onPostsLoaded(source: ListSource<PostRaw>?) {
        if (source == null) {
            return
        }
        val loadingListState = source is ListSource.Loading
        if (!loadingListState) {
            setLoadingState(LoadingState.NOT_LOADING)
        }
        val newList = source.items.map { postRaw ->
            val postItem = WallItem.Post(PostVM(context))
            postItem.postVM.pushPost(
                ContentBuilder.of(context).resolve("post_detail"),
                postRaw,
                subscriptionRepository.isSubscribed(),
                typeface,
                hashTagColor,
                isOneFeed || feedType == FeedType.hashtag
            )
            postItem
        }.toMutableList<WallItem>()
        addLoadingFooter(newList, loadingListState)
        addGroupHeader(newList, loadingListState)
        addEmptyPlaceholder(newList, loadingListState)
        val listWithInvite = addInviteWidget(newList)
        // The existing digest item is reused rather than recreated, so its widget state carries
        // over; this happens only on one-feed walls.
        wallItems.filterIsInstance<WallItem.EmailDigest>().firstOrNull()
            ?.takeIf { isOneFeed }
            ?.let { listWithInvite.add(minOf(2, listWithInvite.size), it) }
        wallItemsState.value = listWithInvite
        // Scrolls only for a first page, so the flag survives until the reload's first page
        // arrives.
        if (scrollToTopPending && source is ListSource.FirstPage) {
            scrollToTopSubject.onNext(0)
            scrollToTopPending = false
        }
    }

    /**
     * Pushes the new subscription flag into the state of every post view model.
     */
    private fun onSubscriptionChanged(subscribed: Boolean) {
        wallItems.filterIsInstance<WallItem.Post>()
            .forEach { it.postVM.subscriptionState().setSubscribed(subscribed) }
    }

    /**
     * Any state other than NOT_LOADING disables the filter. LOADING_NEXT_PAGE appends a footer at
     * once, and the next onPostsLoaded rebuild replaces it.
     */
    fun setLoadingState(state: LoadingState) {
        loadingState.value = state
        filterWidgetVM.setEnabled(state == LoadingState.NOT_LOADING)

        if (state == LoadingState.LOADING_NEXT_PAGE) {
            val loadingItem = mutableListOf<WallItem>()
            loadingItem.addAll(wallItems)
            loadingItem.add(WallItem.LoadingFooter(LoadingVM()))
            wallItemsState.value = loadingItem
        }
    }

    /**
     * Out-of-range positions are ignored, and analytics are sent only when the group identifier is
     * non-empty.
     */
    fun onPostClicked(pos: Int) {
        if (pos < wallItems.size) {
            val postItem = wallItems[pos]
            val groupIdentifier = groupIdentifier
            if (groupIdentifier.isNotEmpty()) {
                DiscipleApplication.instance().analytics.postFeedView(postItem.id, feedType, groupIdentifier)
            }
        }
    }

    /**
     * Updates the matching post's view model in place without replacing the list. Unknown ids are
     * ignored.
     */
    fun onPostLoaded(postId: String, postRaw: PostRaw) {
        (wallItems.filterIsInstance<WallItem.Post>()
            .firstOrNull { it.id == postId }
            ?.postVM
            ?.let { vm ->
                vm.pushPost(
                    paragraphId = ContentBuilder.of(context).resolve("post_detail"),
                    post = postRaw,
                    detail = subscriptionRepository.isSubscribed(),
                    typeface = typeface,
                    linkColor = hashTagColor,
                    showRole = isOneFeed || feedType == FeedType.hashtag
                )

            })
    }

    /**
     * Hashtag walls never emit. Otherwise a known group that allows posting emits (group, true).
     */
    fun emitPostingStateIfMember() {
        if (Group.isHashtag(groupKey)) {
            return
        }
        group?.let {
            if (it.canPost) {
                groupPostingSubject.onNext(Pair(it, true))
            }
        }
    }

    /**
     * Emits the raw group key, not the screen name used by groupIdentifier.
     */
    fun emitGroupId() {
        groupIdSubject.onNext(groupKey)
    }

    /**
     * Removes the first Post item with this id. With no match, the comparison against null keeps
     * every item.
     */
    fun removePostItemById(postId: String) {
        val postForDeletion = wallItems.filterIsInstance<WallItem.Post>()
            .firstOrNull { it.id == postId }
        val listWithoutDeletedPost = wallItems.filter {
            it != postForDeletion
        }
        wallItemsState.value = listWithoutDeletedPost
    }

    /**
     * Fetches only when an item with this id is on screen. The id must parse as a Long, since
     * toLong throws otherwise. Success goes through PostLoadCallback, and failures go to
     * handleThrowable.
     */
    private fun loadPostById(postId: String) {
        wallItemsState.value?.firstOrNull { it.id == postId }?.let {
            postsRepository.getPost(postId.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostLoadCallback(this, postId),
                    Consumer<Throwable> { throwable -> throwable.onError { th -> handleThrowable(th) } })
        }
    }

    fun onScrolled(totalItemCount: Int) {}

    /**
     * Bridges the post response to onPostLoaded for the stored id. Error results run NoOpAction,
     * so they leave the list unchanged.
     */
    class PostLoadCallback(
        private val vm: WallViewModel,
        private val postId: String
    ) : Consumer<ApiResult<BasicError, PostRaw>> {

        override fun accept(postResponse: ApiResult<BasicError, PostRaw>) {
            with(vm) {
                postResponse.onSuccess(PostLoadSuccessHandler())
                postResponse.onError(NoOpAction)
            }
        }

        inner class PostLoadSuccessHandler : (PostRaw) -> Unit {
            override fun invoke(postRaw: PostRaw) {
                vm.onPostLoaded(postId, postRaw)
            }
        }

        object NoOpAction : () -> Unit {
            override fun invoke() {}
        }
    }

    /**
     * Holds the loadFeed, group-fetch and digest subscriptions. loadFeed and clearSubscriptions
     * clear it.
     */
    override var trash: CompositeDisposable = CompositeDisposable()

}
