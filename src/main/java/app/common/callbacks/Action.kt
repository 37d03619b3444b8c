/*
 * Single-method callback that callers can invoke like a function, as action().
 */
package app.common.callbacks

interface Action {
    operator fun invoke()
}
