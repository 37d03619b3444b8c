/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.live.stream;

public class StreamPresenter {
}
