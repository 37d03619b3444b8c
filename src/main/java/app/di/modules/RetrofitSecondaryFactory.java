/*
 * Supplies a Retrofit instance through ApiModule.provideCoreRetrofit from a base URL string, a
 * ContentBuilder, SharedPreferences, a SessionManager and a RequestInterceptor. create keeps the
 * module and the five providers, and get resolves them and forwards the values to the static
 * provideCoreRetrofit. Its inputs match those of RetrofitPrimaryFactory; the only difference is
 * the module method it calls.
 */
package app.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.common.config.ContentBuilder;

import app.resources.core.data.account.RequestInterceptor;

import uk.co.disciplemedia.application.ApiModule;

public final class RetrofitSecondaryFactory implements Provider<Retrofit> {
  public final ApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ContentBuilder> configProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<SessionManager> sessionProvider;

  public final Provider<RequestInterceptor> interceptorProvider;

  public RetrofitSecondaryFactory(ApiModule module, Provider<String> baseUrlProvider,
      Provider<ContentBuilder> configProvider, Provider<SharedPreferences> prefsProvider,
      Provider<SessionManager> sessionProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitSecondaryFactory create(ApiModule module, Provider<String> baseUrlProvider,
      Provider<ContentBuilder> configProvider, Provider<SharedPreferences> prefsProvider,
      Provider<SessionManager> sessionProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new RetrofitSecondaryFactory(module, baseUrlProvider, configProvider, prefsProvider, sessionProvider, interceptorProvider);
  }

  public static Retrofit provideCoreRetrofit(ApiModule instance, String baseUrl,
      ContentBuilder config, SharedPreferences prefsProvider, SessionManager sessionProvider,
      RequestInterceptor interceptorProvider) {
    Retrofit retrofit = instance.provideCoreRetrofit(baseUrl, config, prefsProvider, sessionProvider, interceptorProvider);
    // A null Retrofit from the module is turned into an exception here, so get never returns null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // Providers are asked left to right: base URL, config, prefs, session, interceptor. If one
    // throws, the remaining ones are not requested and the module method never runs.
    return provideCoreRetrofit(module, baseUrlProvider.get(), configProvider.get(), prefsProvider.get(), sessionProvider.get(), interceptorProvider.get());
  }
}
