/*
 * Supplies a Retrofit instance through ApiModule.provideSessionRetrofit, feeding it a base URL
 * string, a ContentBuilder, SharedPreferences, a SessionManager and a RequestInterceptor. create
 * stores the module and five providers, and get resolves them and passes the values to the static
 * provideSessionRetrofit. It takes the same inputs as RetrofitSecondaryFactory and differs only in
 * calling provideSessionRetrofit instead of provideCoreRetrofit.
 */
package app.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.common.config.ContentBuilder;

import app.resources.core.data.account.RequestInterceptor;

import uk.co.disciplemedia.application.ApiModule;

public final class RetrofitPrimaryFactory implements Provider<Retrofit> {
  public final ApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ContentBuilder> configProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<SessionManager> sessionProvider;

  public final Provider<RequestInterceptor> interceptorProvider;

  public RetrofitPrimaryFactory(ApiModule module, Provider<String> baseUrlProvider,
      Provider<ContentBuilder> configProvider, Provider<SharedPreferences> prefsProvider,
      Provider<SessionManager> sessionProvider, Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.configProvider = configProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static RetrofitPrimaryFactory create(ApiModule module, Provider<String> baseUrlProvider,
      Provider<ContentBuilder> configProvider, Provider<SharedPreferences> prefsProvider,
      Provider<SessionManager> sessionProvider, Provider<RequestInterceptor> interceptorProvider) {
    return new RetrofitPrimaryFactory(module, baseUrlProvider, configProvider, prefsProvider, sessionProvider, interceptorProvider);
  }

  public static Retrofit provideSessionRetrofit(ApiModule instance, String baseUrl,
      ContentBuilder config, SharedPreferences prefsProvider, SessionManager sessionProvider,
      RequestInterceptor interceptorProvider) {
    Retrofit retrofit = instance.provideSessionRetrofit(baseUrl, config, prefsProvider, sessionProvider, interceptorProvider);
    // Rejects a null Retrofit with an exception.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the providers are asked in the order base URL,
    // config, prefs, session, interceptor. An exception from one leaves the later ones unasked,
    // and no Retrofit is built.
    return provideSessionRetrofit(module, baseUrlProvider.get(), configProvider.get(), prefsProvider.get(), sessionProvider.get(), interceptorProvider.get());
  }
}
