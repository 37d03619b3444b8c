/*
 * Single-method listener that callers can invoke like a function, as listener().
 */
package app.common.callbacks

interface ActionListener {
    operator fun invoke()
}
