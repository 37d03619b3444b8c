package app.android.client.shared.core.repository.account

class AccountNotificationsRepository
