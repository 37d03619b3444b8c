/*
 * Declares a class with no body; only its default constructor exists.
 */
package app.client.core.resources.remote.network.session

class Session
