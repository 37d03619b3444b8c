/*
 * Creates the app's Retrofit clients and the services and repositories built on them. Both
 * Retrofits share the Accept-JSON interceptor, ContentBuilder's Gson converter and the RxJava 2
 * and RxJava 1 call adapters. Only the session one adds a second interceptor that passes each
 * request through SessionManager.authorize with the shared preferences. Service providers use
 * whichever Retrofit they are handed, so the caller decides which client a service gets. Every
 * provider builds a new object on each call and nothing here caches it.
 */
package uk.co.disciplemedia.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.android.client.shared.core.repository.account.AccountRepository;
import app.di.modules.SessionManager;
import app.resources.core.common.config.ContentBuilder;
import app.resources.core.data.account.AppStore;
import app.resources.core.data.account.RequestInterceptor;
import app.resources.core.data.base.CoreRepository;
import app.resources.core.data.lifecycle.ApplicationLifecycle;
import app.resources.core.data.settings.SettingsRepository;
import app.resources.core.data.store.AppDataStore;
import app.resources.core.data.sync.SyncRepository;
import app.resources.core.remote.account.AccountApiClient;
import app.resources.core.remote.appinfo.AppInfoProvider;
import app.resources.core.remote.engagement.EngagementApi;
import app.resources.core.remote.session.SessionApi;
import app.resources.core.remote.sync.SyncApi;
import app.resources.core.remote.user.UserApi;
import app.resources.platform.device.context.ContextApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import uk.co.disciplemedia.disciple.core.repository.app.AppRepository;
import uk.co.disciplemedia.disciple.core.repository.gcm.GcmRepository;
import uk.co.disciplemedia.disciple.core.service.account.AccountService;
import uk.co.disciplemedia.disciple.core.service.gcm.GcmService;
import uk.co.disciplemedia.disciple.core.service.settings.SettingsService;

/**
 * Builds the two Retrofits on the server's base URL, the services on them and the repositories
 * that read those services. The session Retrofit signs its requests with the session token.
 */
public class ApiModule {

    /**
     * Interceptors run in the order they are added: the Accept header is set first, then
     * session.authorize gets that request, and the Request it returns is what is sent.
     */
    public Retrofit provideSessionRetrofit(String baseUrl, ContentBuilder config, SharedPreferences prefs,
            SessionManager session, RequestInterceptor interceptor) {
        return retrofit(baseUrl, config, new OkHttpClient.Builder().addInterceptor(interceptor)
                .addInterceptor(chain -> chain.proceed(session.authorize(chain.request(), prefs))));
    }

    /**
     * Takes the same parameters as the session variant, but its requests get only the Accept
     * header and none passes through SessionManager.
     */
    public Retrofit provideCoreRetrofit(String baseUrl, ContentBuilder config, SharedPreferences prefs,
            SessionManager session, RequestInterceptor interceptor) {
        return retrofit(baseUrl, config, new OkHttpClient.Builder().addInterceptor(interceptor));
    }

    /**
     * baseUrl must end with a slash when it has a path, or Retrofit.Builder throws. Service paths
     * such as api/v1/users/{id} have no leading slash, so they resolve under that path.
     */
    private static Retrofit retrofit(String baseUrl, ContentBuilder config, OkHttpClient.Builder client) {
        // Each call builds a separate OkHttpClient, so the two Retrofits share no connection pool.
        // Retrofit tries call adapter factories in the order added, so io.reactivex types go to
        // the RxJava 2 factory and RxJava 1 types fall through to the second.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(config.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit.create returns a proxy implementing the interface, so calling this again gives
     * another proxy over the same client.
     */
    public AccountService provideAccountService(Retrofit retrofit) {
        return retrofit.create(AccountService.class);
    }

    /**
     * The interceptor is passed to the repository as well as to the service and API client.
     */
    public AccountRepository provideAccountRepository(AccountService accountService, AccountApiClient apiClient,
            ApplicationLifecycle lifecycle, Application application, RequestInterceptor interceptor) {
        return new AccountRepository(accountService, apiClient, lifecycle, application, interceptor);
    }

    /**
     * The preferences and app repository come from the caller, not from either Retrofit.
     */
    public AppStore provideAppStore(AppInfoProvider infoProvider, SharedPreferences prefs, AppDataStore dataStore,
            AppRepository appRepository) {
        return new AppStore(infoProvider, prefs, dataStore, appRepository);
    }

    public ContextApi provideContextApi(Context context) {
        return new ContextApi(context);
    }

    /**
     * CoreRepository gets this API through provideCoreRepository, so its calls are signed only if
     * the session Retrofit was passed here.
     */
    public SessionApi provideSessionApi(Retrofit retrofit) {
        return retrofit.create(SessionApi.class);
    }

    public CoreRepository provideCoreRepository(Application application, SessionApi sessionApi) {
        return new CoreRepository(application, sessionApi);
    }

    /**
     * GcmRepository receives this service through provideGcmRepository.
     */
    public GcmService provideGcmService(Retrofit retrofit) {
        return retrofit.create(GcmService.class);
    }

    public GcmRepository provideGcmRepository(GcmService service) {
        return new GcmRepository(service);
    }

    /**
     * EngagementApi and UserApi get signed requests only when they are handed the session
     * Retrofit.
     */
    public EngagementApi provideEngagementApi(Retrofit retrofit) {
        return retrofit.create(EngagementApi.class);
    }

    public UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    /**
     * The settings repository gets the same ContentBuilder type that both Retrofits use for their
     * converter.
     */
    public SettingsRepository provideSettingsRepository(ContentBuilder config, SettingsService settingsService) {
        return new SettingsRepository(config, settingsService);
    }

    /**
     * The sync API is taken as given, so its Retrofit was chosen wherever it was created.
     */
    public SyncRepository provideSyncRepository(SyncApi syncApi) {
        return new SyncRepository(syncApi);
    }
}
