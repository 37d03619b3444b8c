/*
 * Supplies a GcmRepository built by ApiModule.provideGcmRepository from a GcmService, which is
 * taken from its provider on each get call; a null result is rejected with an exception.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.repository.gcm.GcmRepository;
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService;

public final class GcmRepositoryFactory implements Provider<GcmRepository> {
  public final ApiModule module;

  public final Provider<GcmService> serviceProvider;

  public GcmRepositoryFactory(ApiModule module, Provider<GcmService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static GcmRepositoryFactory create(ApiModule module, Provider<GcmService> serviceProvider) {
    return new GcmRepositoryFactory(module, serviceProvider);
  }

  /**
   * Can be called directly with a ready GcmService, bypassing the factory instance and its
   * provider.
   */
  public static GcmRepository provideGcmRepository(ApiModule instance, GcmService serviceProvider) {
    GcmRepository repository = instance.provideGcmRepository(serviceProvider);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public GcmRepository get() {
    return provideGcmRepository(module, serviceProvider.get());
  }
}
