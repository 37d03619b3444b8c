/*
 * Supplies an AccountRepository by delegating to ApiModule.provideAccountRepository with five
 * inputs: an AccountService, an AccountApiClient, the ApplicationLifecycle, the Application and a
 * RequestInterceptor. The static create method stores the module and the five dependency providers
 * in a new factory. get then resolves each provider and hands the values to the static
 * provideAccountRepository, which can also be called directly with ready-made values. Nothing is
 * cached here, so each get call runs the module method again.
 */
package app.di.modules;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.android.client.shared.core.repository.account.AccountRepository;
import app.resources.core.data.account.RequestInterceptor;
import app.resources.core.data.lifecycle.ApplicationLifecycle;
import app.resources.core.remote.account.AccountApiClient;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.account.AccountService;

public final class AccountRepositoryFactory implements Provider<AccountRepository> {
  public final ApiModule module;

  public final Provider<AccountService> accountServiceProvider;

  public final Provider<AccountApiClient> repositoryProvider;

  public final Provider<ApplicationLifecycle> lifecycleProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<RequestInterceptor> interceptorProvider;

  public AccountRepositoryFactory(ApiModule module,
      Provider<AccountService> accountServiceProvider, Provider<AccountApiClient> repositoryProvider,
      Provider<ApplicationLifecycle> lifecycleProvider, Provider<Application> applicationProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.accountServiceProvider = accountServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static AccountRepositoryFactory create(ApiModule module,
      Provider<AccountService> accountServiceProvider, Provider<AccountApiClient> repositoryProvider,
      Provider<ApplicationLifecycle> lifecycleProvider, Provider<Application> applicationProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    return new AccountRepositoryFactory(module, accountServiceProvider, repositoryProvider, lifecycleProvider, applicationProvider, interceptorProvider);
  }

  public static AccountRepository provideAccountRepository(ApiModule instance,
      AccountService accountServiceProvider, AccountApiClient repositoryProvider,
      ApplicationLifecycle lifecycleProvider, Application applicationProvider,
      RequestInterceptor interceptorProvider) {
    AccountRepository accountRepository = instance.provideAccountRepository(accountServiceProvider, repositoryProvider, lifecycleProvider, applicationProvider, interceptorProvider);
    // Throws rather than returning null when the module method yields null, so callers of get can
    // rely on a non-null repository.
    Preconditions.checkNotNullFromProvides(accountRepository);
    return accountRepository;
  }

  @Override
  public AccountRepository get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order listed.
    // If one throws, the later ones are never requested and the module method is not called.
    return provideAccountRepository(module, accountServiceProvider.get(), repositoryProvider.get(), lifecycleProvider.get(), applicationProvider.get(), interceptorProvider.get());
  }
}
