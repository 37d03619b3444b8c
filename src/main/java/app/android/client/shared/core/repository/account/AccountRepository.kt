package app.android.client.shared.core.repository.account

import android.app.Application
import app.resources.core.data.account.RequestInterceptor
import app.resources.core.data.lifecycle.ApplicationLifecycle
import app.resources.core.remote.account.AccountApiClient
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
)
