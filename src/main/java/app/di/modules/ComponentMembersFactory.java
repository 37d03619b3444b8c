package app.di.modules;

import android.content.Context;

import javax.inject.Provider;

import app.android.client.shared.core.repository.account.AccountRepository;

/**
 * get() creates the InjectionTarget first and then sets its context, then its accountRepository.
 * provideComponentMembers alone returns an instance with neither field set.
 */
public final class ComponentMembersFactory implements Provider<InjectionTarget> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountRepository> componentProvider;

  public ComponentMembersFactory(Provider<Context> contextProvider,
      Provider<AccountRepository> componentProvider) {
    this.contextProvider = contextProvider;
    this.componentProvider = componentProvider;
  }

  public static ComponentMembersFactory create(Provider<Context> contextProvider,
      Provider<AccountRepository> componentProvider) {
    return new ComponentMembersFactory(contextProvider, componentProvider);
  }

  public static InjectionTarget provideComponentMembers() {
    return new InjectionTarget();
  }

  @Override
  public InjectionTarget get() {
    InjectionTarget instance = provideComponentMembers();
    ComponentMembersInjector.injectContext(instance, contextProvider.get());
    ComponentMembersInjector.injectAccountRepository(instance, componentProvider.get());
    return instance;
  }
}
