/*
 * Writes the sink, session and interceptor straight into a TrackerHelper's fields through static
 * setters. injectMembers does nothing, so each setter must be called explicitly, as
 * AnalyticsTrackerFactory does.
 */
package app.analytics;

import app.resources.core.data.account.RequestInterceptor;
import app.client.core.resources.remote.network.session.Session;

public final class TrackerMembersInjector implements dagger.MembersInjector<TrackerHelper> {
  /**
   * Empty body: a TrackerHelper passed here keeps its three fields unchanged.
   */
  @Override
  public void injectMembers(TrackerHelper instance) {
    // members are set through the static inject methods
  }

  public static void injectSink(TrackerHelper instance, AnalyticsSink sink) {
    instance.sink = sink;
  }

  public static void injectSettings(TrackerHelper instance, Session settings) {
    instance.settings = settings;
  }

  public static void injectInterceptor(TrackerHelper instance, RequestInterceptor interceptor) {
    instance.interceptor = interceptor;
  }
}
