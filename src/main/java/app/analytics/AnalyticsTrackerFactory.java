/*
 * Builds a new TrackerHelper on every get() call. It creates a bare instance with the no-argument
 * constructor, then pulls one sink, session and request interceptor from their providers and
 * writes them in through TrackerMembersInjector's static setters. Whether helpers share those
 * dependencies depends on what each provider returns. create() and the constructor wire the same
 * three providers.
 */
package app.analytics;

import javax.inject.Provider;

import app.resources.core.data.account.RequestInterceptor;
import app.client.core.resources.remote.network.session.Session;

public final class AnalyticsTrackerFactory implements Provider<TrackerHelper> {
  public final Provider<AnalyticsSink> sinkProvider;

  public final Provider<Session> settingsProvider;

  public final Provider<RequestInterceptor> interceptorProvider;

  public AnalyticsTrackerFactory(
      Provider<AnalyticsSink> sinkProvider,
      Provider<Session> settingsProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    this.sinkProvider = sinkProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public TrackerHelper get() {
    // The helper's sink, settings and interceptor stay unset until the three calls below run;
    // nothing else fills them.
    TrackerHelper instance = newTrackerHelper();
    TrackerMembersInjector.injectSink(instance, sinkProvider.get());
    TrackerMembersInjector.injectSettings(instance, settingsProvider.get());
    TrackerMembersInjector.injectInterceptor(instance, interceptorProvider.get());
    return instance;
  }

  public static AnalyticsTrackerFactory create(
      Provider<AnalyticsSink> sinkProvider,
      Provider<Session> settingsProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    return new AnalyticsTrackerFactory(sinkProvider, settingsProvider, interceptorProvider);
  }

  public static TrackerHelper newTrackerHelper() {
    return new TrackerHelper();
  }
}
