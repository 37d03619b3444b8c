/*
 * Supplies a SessionApi built by ApiModule.provideSessionApi from the Retrofit instance its
 * provider returns. That Retrofit is resolved on every get call, and nothing is cached here.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.remote.session.SessionApi;

import uk.co.disciplemedia.application.ApiModule;

public final class SessionApiFactory implements Provider<SessionApi> {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SessionApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SessionApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SessionApiFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when a Retrofit is already at hand.
   */
  public static SessionApi provideSessionApi(ApiModule instance, Retrofit retrofit) {
    SessionApi sessionApi = instance.provideSessionApi(retrofit);
    // A null SessionApi from the module causes an exception instead of being handed to callers.
    Preconditions.checkNotNullFromProvides(sessionApi);
    return sessionApi;
  }

  @Override
  public SessionApi get() {
    return provideSessionApi(module, retrofitProvider.get());
  }
}
