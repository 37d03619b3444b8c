/*
 * Declares a class with no body; only its default constructor exists.
 */
package app.data.tracking

class Tracker
