/*
 * Holds one string constant, KEY, whose value is fixed at null.
 */
package app.resources;

public final class ResourceKeys {

	public static final String KEY = null;
}
