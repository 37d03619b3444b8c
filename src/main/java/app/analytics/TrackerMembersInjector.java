package app.analytics;

import app.client.core.resources.remote.network.interceptor.RequestInterceptor;
import app.client.core.resources.remote.network.session.Session;

/**
 * Plain field assignments on TrackerHelper. The factory calls all three before returning an
 * instance, and their order does not matter.
 */
public final class TrackerMembersInjector implements h.a<TrackerHelper> {
  public static void injectSink(TrackerHelper instance, AnalyticsSink sink) {
    instance.sink = sink;
  }

  public static void injectSettings(TrackerHelper instance, Session settings) {
    instance.settings = settings;
  }

  public static void injectCache(TrackerHelper instance, RequestInterceptor cache) {
    instance.cache = cache;
  }
}
