package app.analytics;

import app.resources.core.remote.profile.ProfileApi;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

/**
 * Static setters that write AnalyticsAppInfo fields directly. injectCache sets profileApi, not a
 * cache.
 */
public final class AppRepositoryInjector implements dagger.MembersInjector<AnalyticsAppInfo> {
  @Override
  public void injectMembers(AnalyticsAppInfo instance) {
    // members are set through the static inject methods
  }

  public static void injectRepository(AnalyticsAppInfo instance, AppRepository repository) {
    instance.appRepository = repository;
  }

  public static void injectCache(AnalyticsAppInfo instance, ProfileApi cache) {
    instance.profileApi = cache;
  }
}
