/*
 * Declares a class with no body; only its default constructor exists.
 */
package app.android.client.domain.v2.haptic

class Haptic
