/*
 * Supplies a UserApi by passing the Retrofit instance from its provider to
 * ApiModule.provideUserApi; each get call resolves Retrofit afresh and runs the module method
 * again.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.remote.user.UserApi;

import uk.co.disciplemedia.application.ApiModule;

public final class RetrofitUserApiFactory implements Provider<UserApi> {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RetrofitUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Stores the module and provider only; Retrofit is first requested when get runs.
   */
  public static RetrofitUserApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitUserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(ApiModule instance, Retrofit retrofit) {
    UserApi userApi = instance.provideUserApi(retrofit);
    // Throws rather than returning a null UserApi from the module.
    Preconditions.checkNotNullFromProvides(userApi);
    return userApi;
  }

  @Override
  public UserApi get() {
    return provideUserApi(module, retrofitProvider.get());
  }
}
