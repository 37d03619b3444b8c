package app.di.modules;

import dagger.internal.Preconditions;

import k.a.a;

import app.resources.core.common.config.ContentBuilder;
import app.resources.core.data.settings.SettingsRepository;

import uk.co.disciplemedia.application.ApiModule;
import uk.co.disciplemedia.disciple.core.service.settings.SettingsService;

/**
 * Yields a SettingsRepository from a ContentBuilder and a SettingsService. Both are resolved on
 * each get(), configuration first. The parameter names end in Provider but hold values.
 */
public final class SettingsRepositoryFactory implements a {
  public final ApiModule module;

  public final a<ContentBuilder> configProvider;

  public final a<SettingsService> settingsServiceProvider;

  public SettingsRepositoryFactory(ApiModule module, a<ContentBuilder> configProvider,
      a<SettingsService> settingsServiceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static SettingsRepositoryFactory create(ApiModule module,
      a<ContentBuilder> configProvider, a<SettingsService> settingsServiceProvider) {
    return new SettingsRepositoryFactory(module, configProvider, settingsServiceProvider);
  }

  public static SettingsRepository provideSettingsRepository(ApiModule instance,
      ContentBuilder configProvider, SettingsService settingsServiceProvider) {
    SettingsRepository settingsRepository = instance.provideSettingsRepository(configProvider, settingsServiceProvider);
    Preconditions.checkNotNullFromProvides(settingsRepository);
    return settingsRepository;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(module, configProvider.get(), settingsServiceProvider.get());
  }
}
