package app.android.client.shared.core.repository.account

import android.app.Application
import app.resources.core.data.account.RequestInterceptor
import app.resources.core.data.lifecycle.ApplicationLifecycle
import app.resources.core.remote.account.AccountApiClient
import app.android.client.shared.core.kernel.ApiResult
import app.android.client.shared.core.kernel.toApiResult
import io.reactivex.Single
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

    /** The account as the server last sent it, or null before that. */
    fun currentAccount(): Account? = account

    /** The account with its marketing preferences, the digest email's among them. */
    fun getDigestEmailStatus(): Single<ApiResult<BasicError, Account>> = remember(accountService.account())

    /** Changes the preferences that are given; a null one stays as it is. */
    fun updateMarketingPreferences(
        optInFeed: Boolean?, optInModal: Boolean?, optOut: Boolean?, globalOptIn: Boolean?, digestOptIn: Boolean?
    ): Single<ApiResult<BasicError, Account>> = remember(accountService.updateMarketingPreferences(mapOf(
        "optInFeed" to optInFeed, "optInModal" to optInModal, "optOut" to optOut,
        "globalOptIn" to globalOptIn, "digestOptIn" to digestOptIn)))

    private fun remember(request: Single<Account>) = request.doOnSuccess { account = it }.toApiResult()
}
