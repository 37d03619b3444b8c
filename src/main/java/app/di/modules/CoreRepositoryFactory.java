/*
 * Supplies a CoreRepository built by ApiModule.provideCoreRepository from the Application and a
 * SessionApi. create keeps the module and both providers. get resolves the Application first and
 * the SessionApi second, then passes them to the static provideCoreRepository.
 */
package app.di.modules;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources.core.data.base.CoreRepository;
import app.resources.core.remote.session.SessionApi;

import uk.co.disciplemedia.application.ApiModule;

public final class CoreRepositoryFactory implements Provider<CoreRepository> {
  public final ApiModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<SessionApi> apiProvider;

  public CoreRepositoryFactory(ApiModule module,
      Provider<Application> applicationProvider, Provider<SessionApi> apiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  public static CoreRepositoryFactory create(ApiModule module,
      Provider<Application> applicationProvider, Provider<SessionApi> apiProvider) {
    return new CoreRepositoryFactory(module, applicationProvider, apiProvider);
  }

  public static CoreRepository provideCoreRepository(ApiModule instance, Application application,
      SessionApi apiProvider) {
    CoreRepository coreRepository = instance.provideCoreRepository(application, apiProvider);
    // Throws when the module returns null, so get either returns a repository or fails; it never
    // returns null.
    Preconditions.checkNotNullFromProvides(coreRepository);
    return coreRepository;
  }

  @Override
  public CoreRepository get() {
    // No instance is kept, so each call asks both providers again and reruns the module method.
    return provideCoreRepository(module, applicationProvider.get(), apiProvider.get());
  }
}
