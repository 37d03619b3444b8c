/*
 * Supplies an AccountService by passing the Retrofit instance from its provider to
 * ApiModule.provideAccountService; get resolves the Retrofit on every call and nothing is cached
 * here.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.account.AccountService;

public final class AccountServiceFactory implements Provider<AccountService> {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AccountServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountServiceFactory(module, retrofitProvider);
  }

  public static AccountService provideAccountService(ApiModule instance, Retrofit retrofit) {
    AccountService service = instance.provideAccountService(retrofit);
    // A null result from the module is turned into an exception here instead of reaching the code
    // that asked for the service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public AccountService get() {
    return provideAccountService(module, retrofitProvider.get());
  }
}
