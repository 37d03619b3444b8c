/*
 * Supplies a SettingsRepository built by ApiModule.provideSettingsRepository from a ContentBuilder
 * and a SettingsService. create keeps the module and both providers. get resolves the
 * ContentBuilder first and the SettingsService second, then calls the static
 * provideSettingsRepository, which throws instead of returning null.
 */
package app.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources.core.common.config.ContentBuilder;
import app.resources.core.data.settings.SettingsRepository;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.settings.SettingsService;

public final class SettingsRepositoryFactory implements Provider<SettingsRepository> {
  public final ApiModule module;

  public final Provider<ContentBuilder> configProvider;

  public final Provider<SettingsService> settingsServiceProvider;

  public SettingsRepositoryFactory(ApiModule module, Provider<ContentBuilder> configProvider,
      Provider<SettingsService> settingsServiceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static SettingsRepositoryFactory create(ApiModule module,
      Provider<ContentBuilder> configProvider, Provider<SettingsService> settingsServiceProvider) {
    return new SettingsRepositoryFactory(module, configProvider, settingsServiceProvider);
  }

  /**
   * Can be called directly with ready values, skipping the stored providers.
   */
  public static SettingsRepository provideSettingsRepository(ApiModule instance,
      ContentBuilder configProvider, SettingsService settingsServiceProvider) {
    SettingsRepository settingsRepository = instance.provideSettingsRepository(configProvider, settingsServiceProvider);
    Preconditions.checkNotNullFromProvides(settingsRepository);
    return settingsRepository;
  }

  @Override
  public SettingsRepository get() {
    // No repository is kept, so every call asks both providers again. If the ContentBuilder
    // provider throws, the SettingsService provider is never asked.
    return provideSettingsRepository(module, configProvider.get(), settingsServiceProvider.get());
  }
}
