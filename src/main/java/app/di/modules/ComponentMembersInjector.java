/*
 * Sets the context and accountRepository fields of an InjectionTarget through two static methods,
 * which ComponentMembersFactory calls in turn after creating the target.
 */
package app.di.modules;

import android.content.Context;

import dagger.MembersInjector;

import app.android.client.shared.core.repository.account.AccountRepository;

public final class ComponentMembersInjector implements MembersInjector<InjectionTarget> {
  @Override
  public void injectMembers(InjectionTarget instance) {
    // members are set through the static inject methods
  }

  /**
   * Plain field assignment with no check, so a null context is stored as given.
   */
  public static void injectContext(InjectionTarget instance, Context context) {
    instance.context = context;
  }

  /**
   * Plain field assignment; a null repository is stored as is.
   */
  public static void injectAccountRepository(InjectionTarget instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
