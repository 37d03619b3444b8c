/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.resources.core.data.lifecycle

class ApplicationLifecycle
