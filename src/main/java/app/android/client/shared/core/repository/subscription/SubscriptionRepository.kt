package app.android.client.shared.core.repository.subscription

class SubscriptionRepository
