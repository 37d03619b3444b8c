/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.sync;

public class SyncManager {
}
