package app.android.client.shared.core.repository.account

import io.reactivex.schedulers.Schedulers
import uk.co.disciplemedia.disciple.core.service.groups.GroupsService

/**
 * Tells the server which of the user's groups were opened, so it counts their news as seen.
 */
class AccountNotificationsRepository(private val service: GroupsService) {
    fun onGroupOpened(key: String) {
        service.groupOpened(key).subscribeOn(Schedulers.io()).subscribe({}, {})
    }
}
