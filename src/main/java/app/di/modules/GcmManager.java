package app.di.modules;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import app.android.client.shared.core.kernel.logging.Logger;

import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.disciple.core.repository.gcm.GcmRepository;

/**
 * Handles GCM registration. The id is kept in a private preferences file alongside the app
 * version, and failed attempts are retried with a doubling delay.
 */
public class GcmManager {

    /**
     * Handler() binds to the Looper of the thread that constructs this object, so that thread
     * needs one. Retries are posted back to it.
     */
    public final Handler handler = new Handler();
    /**
     * Starts at 60,000 ms. retry doubles it while it is below 30 minutes, giving 1, 2, 4, 8, 16
     * and 32 minutes, after which it stays at 32.
     */
    public long backoffMillis = 1 * 60 * 1000;
    public final Context context;
    public final GcmRepository repository;

    public GoogleCloudMessaging gcm;
    public String registrationId;

    /**
     * @param context Context to use to get the resources.
     */
    public GcmManager(final Context context, final GcmRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Without Play Services the callback is never invoked. A still-valid stored id reports
     * onSuccess immediately, with no network call.
     */
    public void register(final Activity activity, final GcmCallback callback) {
        // Check device for Play Services APK.
        if (checkPlayServices(activity)) {
            gcm = GoogleCloudMessaging.getInstance(context);
            registrationId = getStoredRegistrationId(context);

            if (registrationId.isEmpty()) {
                registerAsync(callback);
            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } else {
            Logger.warn("GcmManager", "No valid Google Play Services APK found.");
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public final boolean checkPlayServices(final Activity activity) {
        // Returns false both after showing the dialog for a recoverable error and for an
        // unsupported device.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        9000).show();
            } else {
                Logger.log("GcmManager", "This device is not supported.", null);
            }
            return false;
        }
        return true;
    }

    public void clearRegistration() {
        // Clears both the id and the version, so the next register() registers again.
        getPreferences(context).edit().clear().apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        // The file name is the class's simple name. Renaming GcmManager would read a new, empty
        // file and force re-registration.
        return context.getSharedPreferences(GcmManager.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Gets the current registration ID for application on GCM service. If result is empty, no
     * valid registration is stored.
     *
     */
    public final String getStoredRegistrationId(final Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Logger.warn("GcmManager", "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored registration id is not used
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // The MIN_VALUE default means an id stored without a version is treated as stale, unless
        // getAppVersion returns that same value.
        int currentVersion = DiscipleApplication.getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Logger.warn("GcmManager", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     */
    public final void registerAsync(final GcmCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(final Void... params) {
                String msg;
                try {
                    // registerAsync can be called directly, before register() has set gcm.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    String SENDER_ID = context.getString(R.string.gcm_sender);
                    registrationId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + registrationId;

                    // Persist the regID - no need to register again.
                    registerForPush();
                    // Storing happens only after registerForPush returns. If registerForPush
                    // throws, nothing new is stored and a retry is scheduled.
                    storeRegistration(context, registrationId);
                } catch (final Exception ex) {
                    msg = "Error :" + ex.getMessage();
                    // Retry later with exponential back-off.
                    Logger.log("GcmManager", "retrying in " + backoffMillis, ex);
                    // There is no limit on the number of attempts. Every attempt also reaches
                    // onPostExecute, so onError can fire several times before a later onSuccess.
                    handler.postDelayed(() -> retry(callback), backoffMillis);
                }
                return msg;
            }

            private void retry(GcmCallback callback) {
                // Increase backoff up to its limit.
                if (backoffMillis < 30 * 60 * 1000)
                    backoffMillis *= 2;
                registerAsync(callback);
            }

            @Override
            public void onPostExecute(final String msg) {
                // The outcome is read from the registrationId field, not from msg.
                if (registrationId == null || registrationId.isEmpty()) {
                    if (callback != null) {
                        callback.onError();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Registers device for push notifications with the backend.
     */
    public final void registerForPush() {
        String installationId = InstallationIdProvider.from(context).getId();
        // The lambda passed here does nothing with the response.
        repository.registerForPush(installationId, "gcm", registrationId)
                .subscribe(r -> { //do nothing
        });
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    public static void storeRegistration(final Context context, final String regId) {
        final SharedPreferences prefs = getPreferences(context);
        int appVersion = DiscipleApplication.getAppVersion(context);
        Logger.log("GcmManager", "Saving regId on app version " + appVersion, null);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        // commit() writes synchronously. registerAsync calls this from its background thread.
        editor.commit();
    }

    public interface GcmCallback {
        void onSuccess();

        void onError();
    }

}
