/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.features.account;

public class AccountPresenter {
}
