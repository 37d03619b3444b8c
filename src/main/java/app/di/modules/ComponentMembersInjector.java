package app.di.modules;

import android.content.Context;

import dagger.MembersInjector;

import app.android.client.shared.core.repository.account.AccountRepository;

/**
 * These static setters assign fields directly with no checks, so a null argument is stored as is.
 */
public final class ComponentMembersInjector implements MembersInjector<InjectionTarget> {
  @Override
  public void injectMembers(InjectionTarget instance) {
    // members are set through the static inject methods
  }

  public static void injectContextField(InjectionTarget instance, Context contextField) {
    instance.context = contextField;
  }

  public static void injectComponentField(InjectionTarget instance,
      AccountRepository componentField) {
    instance.accountRepository = componentField;
  }
}
