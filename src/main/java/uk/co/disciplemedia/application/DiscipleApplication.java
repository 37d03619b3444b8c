package uk.co.disciplemedia.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.injection.AppComponent;
import uk.co.disciplemedia.analytics.AnalyticsEventsFacade;

/**
 * The Application named in the manifest: the one instance the rest of the app reaches.
 */
public class DiscipleApplication extends Application {

    private static DiscipleApplication instance;

    public AppComponent component;

    public AnalyticsEventsFacade analytics;

    public static DiscipleApplication instance() {
        return instance;
    }

    /**
     * The version code of the installed app; push registrations are kept per version.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not get package name: " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = new AppComponent(this);
        component.injectDiscipleApplication(this);
    }
}
