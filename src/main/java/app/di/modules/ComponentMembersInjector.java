package app.di.modules;

import android.content.Context;

import h.a;

import app.resources.core.data.account.AccountRepository;

/**
 * These static setters assign fields directly with no checks, so a null argument is stored as is.
 */
public final class ComponentMembersInjector implements a<InjectionTarget> {
  public static void injectContextField(InjectionTarget instance, Context contextField) {
    instance.context = contextField;
  }

  public static void injectComponentField(InjectionTarget instance,
      AccountRepository componentField) {
    instance.accountRepository = componentField;
  }
}
