/*
 * Declares a class with no body; only its default constructor exists.
 */
package app.core.post.format

class Formatter
