package app.android.client.shared.core.repository.account

import android.app.Application
import app.resources.core.data.account.RequestInterceptor
import app.resources.core.data.lifecycle.ApplicationLifecycle
import app.resources.core.remote.account.AccountApiClient
import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import app.mobile.client.resources.core.data.upload.UploadProgressListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import uk.co.disciplemedia.disciple.core.kernel.model.entity.CustomUserField
import uk.co.disciplemedia.disciple.core.repository.posts.model.value.UploadMediaFile
import uk.co.disciplemedia.disciple.core.kernel.model.entity.Account
import uk.co.disciplemedia.disciple.core.kernel.model.value.BasicError
import uk.co.disciplemedia.disciple.core.service.account.AccountService

/**
 * The account's data, read through the account service on the session Retrofit.
 */
class AccountRepository(
    val accountService: AccountService,
    private val apiClient: AccountApiClient,
    private val lifecycle: ApplicationLifecycle,
    private val application: Application,
    private val interceptor: RequestInterceptor
) {
    private var account: Account? = null
    private val updates = PublishSubject.create<ApiResult<BasicError, Account>>()

    /** The account as the server last sent it, or null before that. */
    fun currentAccount(): Account? = account

    /** The account with its marketing preferences, the digest email's among them. */
    fun getDigestEmailStatus(): Single<ApiResult<BasicError, Account>> = refreshAccount()

    /** Changes the preferences that are given; a null one stays as it is. */
    fun updateMarketingPreferences(
        optInFeed: Boolean?, optInModal: Boolean?, optOut: Boolean?, globalOptIn: Boolean?, digestOptIn: Boolean?
    ): Single<ApiResult<BasicError, Account>> = remember(accountService.updateMarketingPreferences(mapOf(
        "optInFeed" to optInFeed, "optInModal" to optInModal, "optOut" to optOut,
        "globalOptIn" to globalOptIn, "digestOptIn" to digestOptIn)))

    /** Each answer about the account from now on: the account as the server sent it, or an error. */
    fun accountUpdates(): Observable<ApiResult<BasicError, Account>> = updates

    fun refreshAccount(): Single<ApiResult<BasicError, Account>> = remember(accountService.account())

    /** The profile fields that the app asks its users to fill. */
    fun customUserFields(): Single<ApiResult<BasicError, ArrayList<CustomUserField>>> =
        accountService.customUserFields().toApiResult()

    /** Sends the file as the account's avatar, telling progress how far it has gone. */
    fun uploadAvatar(file: UploadMediaFile, progress: UploadProgressListener): Single<ApiResult<BasicError, Account>> =
        remember(Single.defer { accountService.uploadAvatar(ProgressBody(file, progress)) })

    private fun remember(request: Single<Account>) =
        request.doOnSuccess { account = it }.toApiResult().doOnSuccess { updates.onNext(it) }

    /**
     * The file's bytes, written in steps; after each step progress hears the percent written so
     * far, from 0 before the first.
     */
    private class ProgressBody(file: UploadMediaFile, private val progress: UploadProgressListener) : RequestBody() {
        private val bytes = file.content().toByteArray()
        private val type = MediaType.parse(file.type.contentType)

        override fun contentType() = type

        override fun contentLength() = bytes.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            for (start in 0..bytes.size step 8192) {
                progress.onProgress(start * 100 / maxOf(bytes.size, 1))
                sink.write(bytes, start, minOf(8192, bytes.size - start))
            }
            progress.onProgress(100)
        }
    }
}
