package app.di.modules;

import android.app.Application;

import dagger.internal.Preconditions;

import k.a.a;

import app.resources.core.data.base.CoreRepository;
import app.resources.core.remote.session.SessionApi;

import uk.co.disciplemedia.application.ApiModule;

/**
 * Yields the CoreRepository from the Application and the SessionApi. The SessionApi is built from
 * a Retrofit in SessionApiFactory. Both providers are resolved on each get().
 */
public final class CoreRepositoryFactory implements a {
  public final ApiModule module;

  public final a<Application> applicationProvider;

  public final a<SessionApi> apiProvider;

  public CoreRepositoryFactory(ApiModule module,
      a<Application> applicationProvider, a<SessionApi> apiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  public static CoreRepositoryFactory create(ApiModule module,
      a<Application> applicationProvider, a<SessionApi> apiProvider) {
    return new CoreRepositoryFactory(module, applicationProvider, apiProvider);
  }

  public static CoreRepository provideCoreRepository(ApiModule instance, Application application,
      SessionApi apiProvider) {
    CoreRepository coreRepository = instance.provideCoreRepository(application, apiProvider);
    Preconditions.checkNotNullFromProvides(coreRepository);
    return coreRepository;
  }

  @Override
  public CoreRepository get() {
    return provideCoreRepository(module, applicationProvider.get(), apiProvider.get());
  }
}
