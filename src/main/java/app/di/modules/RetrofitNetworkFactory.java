/*
 * Supplies an EngagementApi built by ApiModule.provideEngagementApi from the Retrofit instance
 * that its provider returns; get resolves Retrofit on each call and keeps no instance.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.remote.engagement.EngagementApi;

import uk.co.disciplemedia.application.ApiModule;

public final class RetrofitNetworkFactory implements Provider<EngagementApi> {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RetrofitNetworkFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitNetworkFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitNetworkFactory(module, retrofitProvider);
  }

  public static EngagementApi provideEngagementApi(ApiModule instance, Retrofit retrofit) {
    EngagementApi engagementApi = instance.provideEngagementApi(retrofit);
    // A null EngagementApi from the module becomes an exception here rather than a null result for
    // the caller.
    Preconditions.checkNotNullFromProvides(engagementApi);
    return engagementApi;
  }

  @Override
  public EngagementApi get() {
    return provideEngagementApi(module, retrofitProvider.get());
  }
}
