/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.resources.core.remote.account

class AccountApiClient
