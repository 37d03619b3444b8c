/*
 * Supplies a ProfileApi, built by AppModule.provideProfileApi from a Context, SharedPreferences
 * and a Retrofit instance. create stores the module and three providers. get resolves them in the
 * order Context, SharedPreferences, Retrofit and hands them to the static provideProfileApi.
 */
package app.di.modules;

import android.content.Context;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.resources.core.remote.profile.ProfileApi;

public final class EngagementApiFactory implements Provider<ProfileApi> {
  public final AppModule component;

  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> prefsProvider;

  public final Provider<Retrofit> retrofitProvider;

  public EngagementApiFactory(AppModule component,
      Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider,
      Provider<Retrofit> retrofitProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static EngagementApiFactory create(AppModule component, Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Retrofit> retrofitProvider) {
    return new EngagementApiFactory(component, contextProvider, prefsProvider, retrofitProvider);
  }

  public static ProfileApi provideProfileApi(AppModule instance, Context context, SharedPreferences prefs,
      Retrofit retrofit) {
    ProfileApi profileApi = instance.provideProfileApi(context, prefs, retrofit);
    // A null ProfileApi from the module is turned into an exception here, so get never yields
    // null.
    Preconditions.checkNotNullFromProvides(profileApi);
    return profileApi;
  }

  @Override
  public ProfileApi get() {
    // Nothing is cached: each call resolves all three providers again and calls the module method
    // again.
    return provideProfileApi(component, contextProvider.get(), prefsProvider.get(), retrofitProvider.get());
  }
}
