/*
 * Declares an empty class with no members or constructor parameters.
 */
package app.media

class MediaPicker
