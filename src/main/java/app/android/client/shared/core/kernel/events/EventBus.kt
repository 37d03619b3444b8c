package app.android.client.shared.core.kernel.events

class EventBus
