/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.resources.core.data.store

class AppDataStore
