/*
 * Supplies an AppStore, built by ApiModule.provideAppStore from an AppInfoProvider,
 * SharedPreferences, an AppDataStore and an AppRepository; the AppRepository is an input here, not
 * the result. create stores the module and the four providers, and get resolves them and forwards
 * the values to the static provideAppStore.
 */
package app.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources.core.remote.appinfo.AppInfoProvider;

import app.resources.core.data.account.AppStore;

import app.resources.core.data.store.AppDataStore;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

public final class AppRepositoryFactory implements Provider<AppStore> {
  public final ApiModule module;

  public final Provider<AppInfoProvider> infoProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<AppDataStore> dataProvider;

  public final Provider<AppRepository> repositoryProvider;

  public AppRepositoryFactory(ApiModule module,
      Provider<AppInfoProvider> infoProvider, Provider<SharedPreferences> prefsProvider,
      Provider<AppDataStore> dataProvider, Provider<AppRepository> repositoryProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
    this.prefsProvider = prefsProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AppRepositoryFactory create(ApiModule module, Provider<AppInfoProvider> infoProvider,
      Provider<SharedPreferences> prefsProvider, Provider<AppDataStore> dataProvider,
      Provider<AppRepository> repositoryProvider) {
    return new AppRepositoryFactory(module, infoProvider, prefsProvider, dataProvider, repositoryProvider);
  }

  public static AppStore provideAppStore(ApiModule instance, AppInfoProvider infoProvider,
      SharedPreferences prefsProvider, AppDataStore dataProvider, AppRepository repositoryProvider) {
    AppStore appStore = instance.provideAppStore(infoProvider, prefsProvider, dataProvider, repositoryProvider);
    // Rejects a null AppStore from the module with an exception, so the caller never receives
    // null.
    Preconditions.checkNotNullFromProvides(appStore);
    return appStore;
  }

  @Override
  public AppStore get() {
    // The four providers are resolved left to right on each call, so a failure in an earlier one
    // stops the later ones from being asked.
    return provideAppStore(module, infoProvider.get(), prefsProvider.get(), dataProvider.get(), repositoryProvider.get());
  }
}
