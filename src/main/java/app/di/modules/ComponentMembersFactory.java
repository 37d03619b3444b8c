/*
 * Builds a new InjectionTarget and fills its context and accountRepository fields from the two
 * providers, using the static setters of ComponentMembersInjector.
 */
package app.di.modules;

import android.content.Context;

import javax.inject.Provider;

import app.android.client.shared.core.repository.account.AccountRepository;

public final class ComponentMembersFactory implements Provider<InjectionTarget> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public ComponentMembersFactory(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static ComponentMembersFactory create(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ComponentMembersFactory(contextProvider, accountRepositoryProvider);
  }

  /**
   * Takes no dependencies; the fields stay unset until get fills them.
   */
  public static InjectionTarget provideComponentMembers() {
    return new InjectionTarget();
  }

  @Override
  public InjectionTarget get() {
    // A fresh InjectionTarget is made on every get call. The context is set first, then the
    // repository, each taken from its provider at that moment.
    InjectionTarget instance = provideComponentMembers();
    ComponentMembersInjector.injectContext(instance, contextProvider.get());
    ComponentMembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    return instance;
  }
}
