package app.di.modules;

import dagger.internal.Preconditions;

import k.a.a;

import retrofit2.Retrofit;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService;

/**
 * Yields a GcmService from whichever Retrofit retrofitProvider returns. GcmRepositoryFactory then
 * consumes this service.
 */
public final class GcmServiceFactory implements a {
  public final ApiModule module;

  public final a<Retrofit> retrofitProvider;

  public GcmServiceFactory(ApiModule module, a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static GcmServiceFactory create(ApiModule module, a<Retrofit> retrofitProvider) {
    return new GcmServiceFactory(module, retrofitProvider);
  }

  public static GcmService provideGcmService(ApiModule instance, Retrofit retrofitProvider) {
    GcmService service = instance.provideGcmService(retrofitProvider);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public GcmService get() {
    return provideGcmService(module, retrofitProvider.get());
  }
}
