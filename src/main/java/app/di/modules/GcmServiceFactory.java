/*
 * Supplies a GcmService by handing the Retrofit instance from its provider to
 * ApiModule.provideGcmService; each get call resolves Retrofit again and nothing is cached here.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService;

public final class GcmServiceFactory implements Provider<GcmService> {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public GcmServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static GcmServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GcmServiceFactory(module, retrofitProvider);
  }

  public static GcmService provideGcmService(ApiModule instance, Retrofit retrofitProvider) {
    GcmService service = instance.provideGcmService(retrofitProvider);
    // Throws instead of returning when the module yields null, so callers always get a service or
    // an exception.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public GcmService get() {
    return provideGcmService(module, retrofitProvider.get());
  }
}
