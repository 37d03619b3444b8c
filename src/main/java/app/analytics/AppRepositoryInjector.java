package app.analytics;

import app.client.core.resources.remote.api.profile.ProfileApi;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

/**
 * Static setters that write AnalyticsAppInfo fields directly. injectCache sets profileApi, not a
 * cache.
 */
public final class AppRepositoryInjector implements h.a<AnalyticsAppInfo> {
  public static void injectRepository(AnalyticsAppInfo instance, AppRepository repository) {
    instance.appRepository = repository;
  }

  public static void injectCache(AnalyticsAppInfo instance, ProfileApi cache) {
    instance.profileApi = cache;
  }
}
