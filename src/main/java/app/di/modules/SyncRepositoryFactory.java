/*
 * Supplies a SyncRepository built by ApiModule.provideSyncRepository from a SyncApi, which is
 * taken from its provider on each get call; a null result is turned into an exception.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources.core.data.sync.SyncRepository;
import app.resources.core.remote.sync.SyncApi;

import uk.co.disciplemedia.application.ApiModule;

public final class SyncRepositoryFactory implements Provider<SyncRepository> {
  public final ApiModule module;

  public final Provider<SyncApi> apiProvider;

  public SyncRepositoryFactory(ApiModule module, Provider<SyncApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static SyncRepositoryFactory create(ApiModule module, Provider<SyncApi> apiProvider) {
    return new SyncRepositoryFactory(module, apiProvider);
  }

  public static SyncRepository provideSyncRepository(ApiModule instance, SyncApi apiProvider) {
    SyncRepository syncRepository = instance.provideSyncRepository(apiProvider);
    Preconditions.checkNotNullFromProvides(syncRepository);
    return syncRepository;
  }

  @Override
  public SyncRepository get() {
    // The SyncApi is resolved again each time, so this factory holds no repository between calls.
    return provideSyncRepository(module, apiProvider.get());
  }
}
