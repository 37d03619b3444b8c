/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.features.chat.history;

public class HistoryPresenter {
}
