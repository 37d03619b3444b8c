/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.base;

public class BaseHelper {
}
