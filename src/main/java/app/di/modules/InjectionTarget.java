/*
 * Holds a Context and AccountRepository that AppComponent.injectInjectionTarget fills in.
 */
package app.di.modules;

import android.content.Context;

import app.android.client.shared.core.repository.account.AccountRepository;

public class InjectionTarget {
    public Context context;
    public AccountRepository accountRepository;
}
