/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.features.feed;

public class FeedViewModel {
}
