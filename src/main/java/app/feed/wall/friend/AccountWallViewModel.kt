/*
 * Drives the wall on an account's own profile screen. It turns a posts stream, a stream of
 * post-loading errors and a stream of account updates into one list of wall items. loadFeed() must
 * run first: it opens the three subscriptions, reads the current account, loads custom user fields
 * and asks for 20 posts if none are held. reload() later refreshes the account, fields and posts.
 * Every change goes through refreshWallItems(), which rebuilds the whole list from postsState,
 * account and customFields. Clicks on the header and fields, and avatar upload progress and
 * results, are sent to the screen through public PublishSubjects.
 */
package app.feed.wall.friend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Account
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomUserField
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomValue
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Group
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository
import uk.co.disciplemedia.disciple.core.repository.conversation.model.Conversation
import uk.co.disciplemedia.disciple.core.repository.posts.model.value.UploadMediaFile
import uk.co.disciplemedia.disciple.core.repository.posts.model.value.UploadMediaFileType
import uk.co.disciplemedia.ui.common.LeftIconMode
import app.android.client.domain.v2.haptic.Haptic
import app.android.client.domain.v2.wall.adapter.WallItem
import app.android.client.domain.v2.wall.state.LoadingState
import app.feed.wall.widgets.profile.AuthorWidgetListener
import app.feed.wall.widgets.profile.AuthorWidgetVM
import app.feed.wall.widgets.profile.CustomFieldsListener
import app.feed.wall.widgets.profile.CustomFieldVM
import app.wall.post.PostPresenter as PostVM
import app.android.client.domain.v2.components.widgets.loading.LoadingVM
import app.wall.post.pushPost
import app.android.client.shared.core.kernel.events.EventBus
import app.mobile.client.resources.core.common.io.BytesOutputStream
import app.android.client.shared.core.kernel.logging.Logger
import app.android.client.shared.core.kernel.message.MessageHost
import app.android.client.shared.core.kernel.disposable.DisposableHost
import app.android.client.shared.core.kernel.paging.ListSource
import app.android.client.shared.core.data.storage.LocalDataStorage
import app.mobile.client.resources.core.data.upload.UploadProgressListener
import app.android.client.shared.core.repository.account.AccountNotificationsRepository
import app.android.client.shared.core.repository.account.AccountRepository
import app.android.client.shared.core.repository.groups.GroupsRepository
import app.android.client.shared.core.repository.hashtags.HashtagsRepository
import app.android.client.shared.core.repository.posts.PostsRepository
import app.domain.post.Post as PostRaw
import app.android.client.shared.core.repository.posts.cache.PostsV2Cache
import app.android.client.shared.core.repository.subscription.SubscriptionRepository
import app.android.client.content.style.ContentBuilder
import app.android.client.ui.header.HeaderState

/**
 * Passes every constructor argument on to WallViewModel, and keeps its own references to the
 * repositories, colour and typeface it uses to build post items and the header.
 */
open class AccountWallViewModel(
    private val context: Context,
    analyticsEventsFacade: AnalyticsEventsFacade,
    postsV2Cache: PostsV2Cache,
    haptic: Haptic,
    private val subscriptionRepository: SubscriptionRepository,
    private val appRepository: AppRepository,
    private val postsRepository: PostsRepository,
    groupsRepository: GroupsRepository,
    private val accountRepository: AccountRepository,
    accountNotificationsRepository: AccountNotificationsRepository,
    discipleEventBus: EventBus,
    hashtagsRepository: HashtagsRepository,
    localDataStorage: LocalDataStorage,
    groupKey: String,
    group: Group?,
    private val hashTagColor: Int,
    private val typeface: Typeface,
    leftIconMode: LeftIconMode?,
    inviteMemberFeatureActive: Boolean,
    isTopLevel: Boolean
) : WallViewModel(context, analyticsEventsFacade, postsV2Cache, haptic, subscriptionRepository, appRepository, postsRepository, groupsRepository, accountRepository, accountNotificationsRepository, discipleEventBus, hashtagsRepository, localDataStorage, groupKey, group, hashTagColor, typeface, leftIconMode, inviteMemberFeatureActive, isTopLevel), MessageHost, DisposableHost {
    /**
     * Returns true on every read.
     */
    override val isEmbeddedFeed get() = true

    /**
     * Log tag for every Logger call in this class.
     */
    private val tag = "AccountWallFragmentV2VM"
    /**
     * Null until loadFeed() reads currentAccount() or accountUpdates() emits. While it is null,
     * the listeners emit nothing and no posts are requested.
     */
    private var account: Account? = null

    /**
     * Replaced as a whole on each successful customUserFields() load, never changed in place.
     */
    var customFields = ArrayList<CustomUserField>()

    /**
     * Starts as an empty first page, so the first loadFeed() asks for posts. Each posts() emission
     * replaces it.
     */
    var postsState: ListSource<PostRaw> = ListSource.FirstPage(emptyList())

    /**
     * Both chat and profile subjects emit the pair (account id, display name).
     */
    val openProfileSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val openChatSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val accountSubject: PublishSubject<Account> = PublishSubject.create()
    val customFieldSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Carries upload progress, not a size: 1 when an upload starts, then each positive progress
     * value.
     */
    val avatarSizeSubject: PublishSubject<Int> = PublishSubject.create()
    val avatarBitmapSubject: PublishSubject<Bitmap> = PublishSubject.create()
    val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val conversationSubject: PublishSubject<Conversation> = PublishSubject.create()
    val titleSubject: PublishSubject<String> = PublishSubject.create()
    val subtitleSubject: PublishSubject<String> = PublishSubject.create()
    val statusSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Each callback copies the mutable account into a local so it can be null-checked and used as
     * one value.
     */
    private val authorWidgetListener = object : AuthorWidgetListener {
        override fun onAccountClick(authorWidgetVM: AuthorWidgetVM) {
            val account = account
            if (account != null) {
                accountSubject.onNext(account)
            }
        }

        override fun onViewProfile(authorWidgetVM: AuthorWidgetVM) {
            val account = account
            if (account != null) {
                openProfileSubject.onNext(Pair(account.id, account.displayName))
            }
        }

        override fun onOpenChat(authorWidgetVM: AuthorWidgetVM) {
            val account = account
            if (account != null) {
                openChatSubject.onNext(Pair(account.id, account.displayName))
            }
        }
    }

    /**
     * Forwards the clicked value only once an account is loaded. The vm argument is not used.
     */
    private val customFieldListener = object : CustomFieldsListener {
        override fun onFieldClick(vm: CustomFieldVM, value: String) {
            if (account != null) {
                customFieldSubject.onNext(value)
            }
        }
    }

    /**
     * The result is discarded here. The refreshed account reaches the wall through the
     * accountUpdates subscription made in loadFeed(), so that has to be running first.
     */
    open fun loadAccount() {
        // Added to trash, so it is disposed together with the other subscriptions.
        trash.addAll(accountRepository
                .refreshAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {})
    }

    /**
     * Only starts the request. Loaded pages arrive through the posts() subscription opened in
     * loadFeed(), and failures arrive through errors().
     */
    fun loadPosts(userId: String, size: Int) {
        postsRepository.loadUserPosts(userId, size)
    }

    fun loadCustomFields() {
        trash.addAll(accountRepository
                .customUserFields()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A failed result is ignored and the previous customFields stay. A success
                    // replaces the list and rebuilds the wall.
                    it.fold({}, { fields ->
                        customFields = fields
                        refreshWallItems()
                    })
                })
    }

    override fun loadFeed() {
        // Posts true with no membership check.
        memberOfGroupState.postValue(true)
        setLoadingState(LoadingState.NOT_LOADING)
        trash.addAll(
                postsRepository.posts()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The whole ListSource replaces postsState. refreshWallItems() then
                            // decides from its type whether a next page is still loading.
                            postsState = it
                            refreshWallItems()
                            Logger.debug(tag, "Loaded count : ${it.items.size}")
                        }, {
                            // An error here ends the posts subscription. Later loadPosts() results
                            // do not reach the wall until loadFeed() subscribes again.
                            handleThrowable(it)
                            Logger.logThrowable(tag, it)
                            setLoadingState(LoadingState.NOT_LOADING)
                        }), postsRepository.errors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Errors reported as items of errors() keep that stream open. Each one is
                    // handled, logged, and clears the loading state.
                    handleError(it)
                    Logger.logError(tag, it.errorMessage, it.exception)
                    setLoadingState(LoadingState.NOT_LOADING)
                }, {
                    handleThrowable(it)
                    Logger.logThrowable(tag, it)
                    setLoadingState(LoadingState.NOT_LOADING)
                }),
                accountRepository.accountUpdates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { apiResult ->
                            apiResult.fold({}, {
                                // Failures are ignored. A new account replaces the held one, and
                                // the rebuild refreshes the header and the custom values.
                                account = it
                                refreshWallItems()
                            })
                        }
        )

        // Read after the subscriptions are open, so the first posts request below can use this id.
        // If it is null, no posts are requested.
        account = accountRepository.currentAccount()

        loadCustomFields()

        // Posts are fetched only when none are held yet, so calling loadFeed() again does not refetch.
        // Requests ask for 20 posts.
        if (postsState.items.isEmpty()) {
            account?.id?.let { userId ->
                loadPosts(userId, 20)
            }
        }
    }

    /**
     * Unlike loadFeed(), this asks for posts even when some are held. It uses the account id held
     * now, because loadAccount() finishes later. RELOADING clears when a rebuild sees a
     * non-Loading state or an error arrives.
     */
    override fun reload() {
        setLoadingState(LoadingState.RELOADING)
        loadAccount()
        loadCustomFields()
        account?.id?.let { userId ->
            loadPosts(userId, 20)
        }
    }

    /**
     * Creates a new PostVM on each call, so every rebuild makes fresh view models for all posts.
     * Each post is styled from the "post_detail" content type.
     */
    fun toWallItem(wallPost: PostRaw): WallItem {
        val wallItem = WallItem.Post(
                PostVM(context)
        )

        val postType = ContentBuilder.of(context).resolve("post_detail")

        // The subscription state is read when the item is built, so it only changes on the next
        // rebuild.
        wallItem.postVM.pushPost(
                postType,
                wallPost,
                subscriptionRepository.isSubscribed(),
                typeface,
                hashTagColor,
                showRole = true
        )

        return wallItem
    }

    open fun refreshWallItems() {
        // Loading means a next page is on its way, so the loading state is left alone and a footer
        // can still show.
        val isLoadingMore = postsState is ListSource.Loading

        if (!isLoadingMore) {
            setLoadingState(LoadingState.NOT_LOADING)
        }

        val wallItems = postsState.items.map { wallPost ->
            toWallItem(wallPost)
        }.toMutableList()

        // Both conditions are needed: postsState must be Loading while the state is
        // LOADING_NEXT_PAGE, so a Loading state during RELOADING adds no footer. The footer is
        // appended before the header is inserted, so it stays last.
        if (isLoadingMore && loadingState.value == LoadingState.LOADING_NEXT_PAGE) {
            wallItems.add(WallItem.LoadingFooter(LoadingVM()))
        }

        // The account header and the custom fields always lead the list.
        val accountHeader = WallItem.UserAccountHeader(
                AuthorWidgetVM(
                        account?.id.orEmpty(),
                        authorWidgetListener
                )
        )
        // With no account, the header keeps an empty id and is not filled.
        account?.let {
            accountHeader.update(it, appRepository.isMessagingEnabled())
        }
        // Inserting at 0 and then 1 shifts the posts down. For example, three posts give header,
        // fields, post, post, post.
        wallItems.add(0, accountHeader)

        val customFieldsItem = WallItem.CustomFieldsLayout(
                CustomFieldVM(
                        account?.id.orEmpty(), customFieldListener
                )
        )
        // With no account, an empty list of custom values is passed.
        customFieldsItem.update(
                customFields, account?.customValues ?: ArrayList(), appRepository.urlIcons()
        )
        wallItems.add(1, customFieldsItem)

        // For example, FirstPage(emptyList()) gives header, fields, placeholder. A Loading state
        // with no items gives only header and fields.
        if (postsState.items.isEmpty() && !isLoadingMore)
            wallItems.add(WallItem.EmptyPlaceholder())

        // The header's group shows only when at least one custom field definition has loaded.
        val showGroup = customFields.size > 0

        val statusIndicator = HeaderState.of(true)
        statusIndicator.setShowLabels(true)
        statusIndicator.setShowGroup(showGroup)
        headerState.postValue(statusIndicator)

        submitWallItems(wallItems)
    }

    private fun submitWallItems(newList: List<WallItem>) {
        // Replaces the whole list in one assignment and does no diffing here.
        wallItemsState.value = newList
    }

    /**
     * Returns the held list itself, not a copy. A later load swaps in a new list, so references
     * taken earlier keep the old one.
     */
    fun getCustomFieldList(): ArrayList<CustomUserField> {
        return customFields
    }

    /**
     * Returns a new empty list when there is no account or it has no custom values.
     */
    fun getCustomValues(): ArrayList<CustomValue> {
        return account?.customValues ?: ArrayList()
    }

    fun uploadAvatar(bitmap: Bitmap, name: String) {
        // Sends 1 at once, so observers see the upload begin before the first progress callback.
        avatarSizeSubject.onNext(1)
        trash.add(accountRepository
                .uploadAvatar(
                        UploadMediaFile(
                                UploadMediaFileType.IMAGE,
                                null,
                                name,
                                {
                                    // Encodes the avatar as JPEG when the upload reads it.
                                    val stream = BytesOutputStream()
                                    // Runs when the upload reads the file. It encodes JPEG at
                                    // quality 85 into the stream, which the lambda returns.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                                    stream
                                },
                                null,
                                null
                        ),
                        object : UploadProgressListener {
                            override fun onProgress(progress: Int) {
                                // Progress of zero is dropped, so the first value of 1 is never
                                // followed by 0.
                                if (progress > 0) {
                                    avatarSizeSubject.onNext(progress)
                                }
                            }
                        }

                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A failed result goes to errorSubject as its exception, and the wall is left
                    // as it was.
                    it.fold({ error ->
                        errorSubject.onNext(error.exception!!)
                    }, {
                        // On success the new bitmap is emitted. If the first item is the account
                        // header, its avatar is updated in place and the same list is submitted
                        // again.
                        avatarBitmapSubject.onNext(bitmap)
                        val wallItems = this.wallItems
                        if (wallItems.size > 0 && wallItems[0] is WallItem.UserAccountHeader) {
                            (wallItems[0] as WallItem.UserAccountHeader).updateAvatar(bitmap)
                            submitWallItems(wallItems)
                        }
                    })
                }, {
                    // Errors in the upload stream itself also go to errorSubject.
                    errorSubject.onNext(it)
                }))
    }
}
