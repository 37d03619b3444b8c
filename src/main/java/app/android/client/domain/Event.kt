package app.android.client.domain

/**
 * A value for a screen to act on once.
 */
class Event<out T>(val content: T)
