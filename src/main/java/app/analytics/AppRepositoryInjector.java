package app.analytics;

import app.resources.core.remote.profile.ProfileApi;
import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;

/**
 * Static setters that write AnalyticsAppInfo fields directly.
 */
public final class AppRepositoryInjector implements dagger.MembersInjector<AnalyticsAppInfo> {
  @Override
  public void injectMembers(AnalyticsAppInfo instance) {
    // members are set through the static inject methods
  }

  public static void injectRepository(AnalyticsAppInfo instance, AppRepository repository) {
    instance.appRepository = repository;
  }

  public static void injectProfileApi(AnalyticsAppInfo instance, ProfileApi profileApi) {
    instance.profileApi = profileApi;
  }
}
