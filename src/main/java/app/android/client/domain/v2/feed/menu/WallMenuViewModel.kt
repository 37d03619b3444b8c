package app.android.client.domain.v2.feed.menu

import app.android.client.shared.core.repository.account.AccountRepository
import app.android.client.shared.core.repository.subscription.SubscriptionRepository
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository

/** The dialogs that a wall asks for when the user may not do what they chose. */
enum class DialogType { SUBSCRIBE, SIGN_IN }

/**
 * Runs a wall's menu actions for a user who may: else it asks for the dialog that lets them.
 */
class WallMenuViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val accountRepository: AccountRepository,
    appRepository: AppRepository,
    private val showDialog: (DialogType) -> Unit
) {
    fun runWithAccess(action: () -> Unit, needsSubscription: Boolean, needsAccount: Boolean) {
        when {
            needsSubscription && !subscriptionRepository.isSubscribed() -> showDialog(DialogType.SUBSCRIBE)
            needsAccount && accountRepository.currentAccount() == null -> showDialog(DialogType.SIGN_IN)
            else -> action()
        }
    }
}
