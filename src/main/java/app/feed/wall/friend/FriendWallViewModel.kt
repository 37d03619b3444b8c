/*
 * Builds the wall for one other user's profile. It loads that user's account by userId and then
 * their posts, and it turns the current posts state into wall items headed by an author header and
 * a custom-fields row. The header's listener sends each button press to a method here. That method
 * calls the matching repository and reports the outcome as a string through the inherited
 * subjects. Most successful relationship actions call loadAccount again, which replaces friend and
 * rebuilds the list, and every subscription is added to trash.
 */
package app.feed.wall.friend

import android.content.Context
import android.graphics.Typeface
import app.android.client.domain.v2.wall.adapter.WallItem
import app.android.client.domain.v2.wall.state.LoadingState
import app.android.client.domain.v2.haptic.Haptic
import app.android.client.domain.v2.components.widgets.loading.LoadingVM
import app.feed.wall.widgets.profile.AuthorWidgetListener
import app.feed.wall.widgets.profile.AuthorWidgetVM
import app.feed.wall.widgets.profile.CustomFieldVM
import app.feed.wall.widgets.profile.CustomFieldsListener
import app.android.client.shared.core.kernel.events.EventBus
import app.android.client.shared.core.kernel.logging.Logger
import app.android.client.shared.core.kernel.message.MessageHost
import app.android.client.shared.core.kernel.paging.ListSource
import app.android.client.shared.core.kernel.disposable.DisposableHost
import app.android.client.shared.core.repository.account.AccountRepository
import app.android.client.shared.core.repository.account.AccountNotificationsRepository
import app.resources.core.repository.conversations.Analytics
import app.resources.core.repository.friendaccount.Timeline
import app.resources.core.repository.friendrequest.VideoPlayer
import app.android.client.shared.core.repository.groups.GroupsRepository
import app.android.client.shared.core.repository.hashtags.HashtagsRepository
import app.android.client.shared.core.repository.posts.PostsRepository
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache
import app.android.client.shared.core.repository.subscription.SubscriptionRepository
import app.android.client.shared.core.data.storage.LocalDataStorage
import app.android.client.ui.header.HeaderState
import uk.co.disciplemedia.actionforhappin.R
import uk.co.disciplemedia.activity.BaseActionBarActivity
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Friend
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository
import uk.co.disciplemedia.ui.common.LeftIconMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Passes all shared dependencies up to AccountWallViewModel and keeps its own repositories plus
 * userId, which keys every request here. Calls that use userId.toLong() need it to parse as a
 * Long, or the call throws NumberFormatException before any subscription is made.
 */
internal class FriendWallViewModel(
    private val context: Context,
    analyticsEventsFacade: AnalyticsEventsFacade,
    postsV2Cache: PostsV2Cache,
    haptic: Haptic,
    subscriptionRepository: SubscriptionRepository,
    private val appRepository: AppRepository,
    private val postsRepository: PostsRepository,
    groupsRepository: GroupsRepository,
    accountRepository: AccountRepository,
    accountNotificationsRepository: AccountNotificationsRepository,
    discipleEventBus: EventBus,
    hashtagsRepository: HashtagsRepository,
    localDataStorage: LocalDataStorage,
    groupKey: String,
    group: Group?,
    hashTagColor: Int,
    typeface: Typeface,
    leftIconMode: LeftIconMode?,
    inviteMemberFeatureActive: Boolean,
    isTopLevel: Boolean,
    private val friendAccountRepository: Timeline,
    private val conversationsRepository: Analytics,
    private val friendRequestRepository: VideoPlayer,
    private val userId: String
) : AccountWallViewModel(
    context,
    analyticsEventsFacade,
    postsV2Cache,
    haptic,
    subscriptionRepository,
    appRepository,
    postsRepository,
    groupsRepository,
    accountRepository,
    accountNotificationsRepository,
    discipleEventBus,
    hashtagsRepository,
    localDataStorage,
    groupKey,
    group,
    hashTagColor,
    typeface,
    leftIconMode,
    inviteMemberFeatureActive,
    isTopLevel

), MessageHost, DisposableHost {

    /**
     * Set only by a successful loadAccount. While it is null, chat and profile taps do nothing and
     * the list has no header or fields rows.
     */
    private var friend: Friend? = null
    /**
     * Given to each AuthorWidgetVM built in refreshWallItems. The vm argument is ignored, and
     * every action works from userId or friend.
     */
    private val authorWidgetListener = object : AuthorWidgetListener {
        override fun onOpenChat(vm: AuthorWidgetVM) {
            friend?.let {
                openChatSubject.onNext(it.id to it.name)
            }
        }

        override fun onViewProfile(vm: AuthorWidgetVM) {
            friend?.let {
                openProfileSubject.onNext(it.id to it.name)
            }
        }

        override fun onUnfriend(vm: AuthorWidgetVM) {
            unfriendUser()
        }

        override fun onOpenConversation(vm: AuthorWidgetVM) {
            openConversation()
        }

        override fun onFollow(vm: AuthorWidgetVM) {
            followUser()
        }

        override fun onUnfollow(vm: AuthorWidgetVM) {
            unfollowUser()
        }

        override fun onBlock(vm: AuthorWidgetVM) {
            blockUser()
        }

        override fun onSendRequest(vm: AuthorWidgetVM) {
            sendFriendRequest()
        }

        override fun onCancelRequest(vm: AuthorWidgetVM) {
            cancelFriendRequest()
        }

        override fun onAcceptRequest(vm: AuthorWidgetVM) {
            acceptFriendRequest()
        }

        override fun onIgnoreRequest(vm: AuthorWidgetVM) {
            ignoreFriendRequest()
        }


    }

    /**
     * Forwards the tapped value unchanged to customFieldSubject. Which field was tapped is not
     * passed on.
     */
    private val customFieldsListener = object : CustomFieldsListener {
        override fun onFieldClick(vm: CustomFieldVM, value: String) {
            customFieldSubject.onNext(value)
        }
    }

    /**
     * Tag for every Logger call in loadFeed.
     */
    private val logTag = "WallFragmentV2VM"

    private fun submitItems(newList: List<WallItem>) {
        wallItemsState.value = newList
    }

    /**
     * Rebuilds the whole list from postsState and friend on each call, so it can be called
     * repeatedly after any change. The posts are mapped first, then a footer is appended, then
     * header and fields are inserted in front, then the placeholder is appended. For example,
     * three posts with friend loaded and the source not Loading give header, fields, p1, p2, p3.
     */
    override fun refreshWallItems() {
        val feedState = postsState
        val nextPageLoading = feedState is ListSource.Loading

        // Only a settled state clears the spinner. While the source is still Loading, the current
        // loadingState is kept.
        if (!nextPageLoading) setLoadingState(LoadingState.NOT_LOADING)
        val items = feedState.items.map { toWallItem(it) }.toMutableList()

        // A footer is added only for a next-page load. A full reload (RELOADING) shows no footer
        // even while the source is Loading.
        val isLoadingNextPage = nextPageLoading && loadingState.value == LoadingState.LOADING_NEXT_PAGE

        if (isLoadingNextPage) {
            items.add(WallItem.LoadingFooter(LoadingVM()))
        }
        // The author header and the custom fields always lead the list
        friend?.let {
            val authorVM = AuthorWidgetVM(it.id, authorWidgetListener)
            val authorItem = WallItem.UserAccountHeader(authorVM)
            authorItem.update(it, appRepository.isMessagingEnabled())
            // Inserting at 0 and then at 1 keeps header and fields above posts and any footer. For
            // example, two posts while the next page loads give header, fields, post, post,
            // footer.
            items.add(0, authorItem)

            val fieldsVM = CustomFieldVM(it.id, customFieldsListener)
            val customFieldItem = WallItem.CustomFieldsLayout(fieldsVM)
            customFieldItem.update(
                getCustomFieldList(),
                it.customValues,
                appRepository.urlIcons()
            )

            items.add(1, customFieldItem)

        }

        // The empty row shows when the user has no posts, under the header and the fields.
        if (feedState.items.isEmpty() && !nextPageLoading) {
            // For example, friend loaded, no posts and the source not Loading give header, fields,
            // placeholder. An empty source that is still Loading gets no placeholder.
            items.add(WallItem.EmptyPlaceholder())

        }
        // The title is the friend's name, or empty before the account loads.
        val title = HeaderState.forGroup(friend?.name ?: "")

        headerState.postValue(title)

        submitItems(items)
    }

    /**
     * Marks the viewer as not a group member, subscribes to the posts and errors streams, and
     * starts a full load only when no posts are held yet. Calling it again adds new subscriptions
     * alongside any earlier ones in trash.
     */
    override fun loadFeed() {
        memberOfGroupState.postValue(false)
        setLoadingState(LoadingState.NOT_LOADING)
        // Each emitted state replaces postsState and rebuilds the list on the main thread. A
        // stream failure is reported and stops the spinner.
        val feedDisposable = postsRepository.posts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                postsState = state
                refreshWallItems()
                Logger.debug(logTag, "Loaded count : ${state.items.size}")
            }, { error ->
                handleThrowable(error)
                Logger.logThrowable(logTag, error)
                setLoadingState(LoadingState.NOT_LOADING)
            })

        // Errors arrive on a separate stream. Each one is reported and stops the spinner, and a
        // failure of this stream itself is handled the same way.
        val errorDisposable = postsRepository.errors()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ error ->
                handleError(error)
                Logger.logError(logTag, error.errorMessage, error.exception)
                setLoadingState(LoadingState.NOT_LOADING)
            }, { error ->
                handleThrowable(error)
                Logger.logThrowable(logTag, error)
                setLoadingState(LoadingState.NOT_LOADING)
            })
        trash.addAll(feedDisposable, errorDisposable)

        // refreshWallItems runs first because it may set NOT_LOADING. RELOADING is set after it,
        // so the spinner stays on until the account or posts arrive.
        if (postsState.items.isEmpty()) {
            refreshWallItems()
            setLoadingState(LoadingState.RELOADING)
            loadAccount()
            loadCustomFields()
        }
    }

    /**
     * Fetches the account for userId on io and handles the result on the main thread. A failure is
     * reported and stops the spinner. Success stores friend, requests that friend's posts and
     * rebuilds the list so the header and fields appear.
     */
    override fun loadAccount() {
        trash.addAll(friendAccountRepository.getFriendAccount(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                result.fold(
                    { error ->
                        handleError(error)
                        setLoadingState(LoadingState.NOT_LOADING)
                    },
                    {
                        friend = it
                        // Posts are requested only after the account arrives, using the friend's
                        // id.
                        loadPosts(it.id, 20)
                        refreshWallItems()
                    }
                )


            })
    }

    /**
     * Looks up conversations for the single id parsed from userId. Success emits the result on
     * conversationSubject, and failure goes to handleError. No schedulers are set here.
     */
    fun openConversation() {
        trash.add(conversationsRepository
            .getConversations(listOf(userId.toLong()))
            .subscribe { result ->
                result.fold(
                    { error ->
                        handleError(error)
                    },
                    {
                        conversationSubject.onNext(it)
                    }
                )
            })
    }

    /**
     * On failure the error value is not used and a fixed error string is shown. On success a
     * success string is shown and the account reloads, so the header reflects the new
     * relationship.
     */
    fun acceptFriendRequest() {
        trash.add(friendRequestRepository.acceptFriendRequest(userId.toLong())
            .subscribe { result ->
                result.fold(
                    {
                        val message = context.getString(R.string.fm_message_request_accepted_error_toast)
                        titleSubject.onNext(message)
                    },
                    {
                        val message = context.getString(R.string.fm_message_request_accepted_toast)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )


            })

    }

    /**
     * Same shape as acceptFriendRequest, using the cancel strings.
     */
    fun cancelFriendRequest() {
        trash.add(friendRequestRepository.cancelFriendRequest(userId.toLong())
            .subscribe { result ->
                result.fold(
                    {
                        val message = context.getString(R.string.fm_message_request_cancel_error_toast)
                        titleSubject.onNext(message)
                    },
                    {
                        val message = context.getString(R.string.fm_message_request_cancel_toast)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )


            })
    }

    /**
     * Same shape as acceptFriendRequest, using the ignore strings.
     */
    fun ignoreFriendRequest() {
        trash.add(friendRequestRepository.ignoreFriendRequest(userId.toLong())
            .subscribe { result ->
                result.fold(
                    {
                        val message = context.getString(R.string.fm_message_request_ignored_error_toast)
                        titleSubject.onNext(message)
                    },
                    {
                        val message = context.getString(R.string.fm_message_request_ignored_toast)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )


            })

    }

    /**
     * Passes userId as a string, unlike the request calls. Failures go to handleError. The success
     * message uses the name of the friend loaded before the call, and then the account reloads.
     */
    fun unfriendUser() {
        trash.add(friendRequestRepository.unfriend(userId)
            .subscribe { result ->
                result.fold(
                    { handleError(it) },
                    {

                        val message = context.getString(R.string.fm_message_request_unfriended_toast, friend?.name)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )
            })
    }

    /**
     * Unlike the other relationship actions, success does not reload the account. It shows a
     * message and emits the friend's name, or empty, on statusSubject.
     */
    fun blockUser() {
        trash.add(friendRequestRepository.blockUser(userId)
            .subscribe { result ->
                result.fold(
                    { handleError(it) },
                    {
                        val message = context.getString(R.string.fm_block_user_success)
                        titleSubject.onNext(message)
                        statusSubject.onNext(friend?.name ?: "")

                    }
                )
            })
    }

    /**
     * Both messages are formatted with "off" and the friend's name, and the failure message also
     * gets "failed". Only success reloads the account.
     */
    fun unfollowUser() {

        trash.add(friendRequestRepository.unfollowUser(userId)
            .subscribe { result ->
                result.fold(
                    {
                        val message = context.getString(R.string.fm_following_user_toast, "off", friend?.name, "failed")
                        titleSubject.onNext(message)
                    },
                    {
                        val message = context.getString(R.string.fm_user_followed_toast, "off", friend?.name)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )
            })
    }

    fun followUser() {

        trash.add(friendRequestRepository.followUser(userId)
            .subscribe { result ->
                result.fold(
                    {
                        val message = context.getString(R.string.fm_following_user_toast, "on", friend?.name, "failed")
                        titleSubject.onNext(message)

                    },
                    {
                        // context must be a BaseActionBarActivity here, or the cast throws
                        // ClassCastException. In the foreground the success toast goes to
                        // titleSubject; otherwise only the friend's name goes to subtitleSubject.
                        // The account reloads either way.
                        if ((context as BaseActionBarActivity).isInForeground()) {
                            val message = context.getString(R.string.fm_user_followed_toast, "on", friend?.name)
                            titleSubject.onNext(message)
                        } else {
                            subtitleSubject.onNext(friend?.name ?: "")
                        }
                        loadAccount()
                    }
                )


            })
    }

    /**
     * Unlike the other relationship actions here, this one subscribes on io and observes on the
     * main thread. Failures go to handleError; success shows the sent message and reloads the
     * account.
     */
    fun sendFriendRequest() {
        trash.add(friendRequestRepository.sendFriendRequest(userId.toLong()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                result.fold(
                    { handleError(it) },
                    {

                        val message = context.getString(R.string.fm_message_request_sent_toast)
                        titleSubject.onNext(message)
                        loadAccount()
                    }
                )
            })
    }
}
