/*
 * Hands out the application object, both as itself and as a Context, a new AppUtils on every call,
 * and a ProfileApi proxy built by the given Retrofit.
 */
package app.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.core.remote.profile.ProfileApi;
import app.util.AppUtils;

import retrofit2.Retrofit;

import uk.co.disciplemedia.application.DiscipleApplication;

/**
 * Provides the application and what is built straight from it.
 */
public class AppModule {
    private final DiscipleApplication application;

    public AppModule(DiscipleApplication application) {
        this.application = application;
    }

    public DiscipleApplication provideDiscipleApplication() {
        return application;
    }

    public Context provideContext() {
        return application;
    }

    public AppUtils provideAppUtils() {
        return new AppUtils();
    }

    /**
     * Retrofit.create returns a proxy whose calls use that Retrofit's base url and client.
     */
    public ProfileApi provideProfileApi(Context context, SharedPreferences prefs, Retrofit retrofit) {
        return retrofit.create(ProfileApi.class);
    }
}
