/*
 * Tests GcmManager's push registration under Robolectric against the rule's server. A shared
 * callback counts successes and errors in atomic counters that the tests poll through await.
 * Registration runs from MainActivity's lifecycle or directly through register and registerAsync;
 * the tests then check the token kept in preferences, the registration the server keys by
 * installation id, and the retry back-off, advanced by idling the main looper. Static Play
 * Services flags switched off by some tests are restored after each one.
 */
package app.di.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import server.StandInServerRule;
import uk.co.disciplemedia.activity.MainActivity;
import uk.co.disciplemedia.application.DiscipleApplication;

@RunWith(RobolectricTestRunner.class)
public class GcmManagerTest {
    @Rule
    public StandInServerRule stand = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger successes = new AtomicInteger();
    private final AtomicInteger errors = new AtomicInteger();
    private final GcmManager.GcmCallback callback = new GcmManager.GcmCallback() {
        @Override
        public void onSuccess() {
            successes.incrementAndGet();
        }

        @Override
        public void onError() {
            errors.incrementAndGet();
        }
    };

    /**
     * These flags are static, so without this reset a test that disables them would affect later
     * tests in the same JVM.
     */
    @After
    public void playServicesBack() {
        GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
        GoogleCloudMessaging.serviceAvailable = true;
    }

    @Test
    public void mainActivityRegistersWithTheServerAndTheIdIsReused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GcmManager manager = DiscipleApplication.instance().component.gcmManager.get();
        // setup runs the activity's lifecycle, which registers through the component's GcmManager;
        // the wait ends once that manager has a stored id.
        StandInServerRule.await(() -> !manager.getStoredRegistrationId(app).isEmpty());

        Map<String, String> registration = stand.server.pushRegistrations.get(InstallationIdProvider.from(app).getId());
        assertNotNull(registration);
        assertEquals("gcm", registration.get("platform"));
        assertEquals(manager.getStoredRegistrationId(app), registration.get("token"));

        // A fresh manager on the same repository finds the stored id and reports success at once,
        // and the server map still holds one entry.
        new GcmManager(app, manager.repository).register(activity, callback);
        assertEquals(1, successes.get());
        assertEquals(1, stand.server.pushRegistrations.size());
    }

    @Test
    public void storedIdCountsOnlyForItsAppVersionAndUntilCleared() {
        GcmManager manager = DiscipleApplication.instance().component.gcmManager.get();
        GcmManager.storeRegistration(app, "token-1");
        assertEquals("token-1", manager.getStoredRegistrationId(app));

        // Storing an appVersion one above the current one makes the stored id count as absent,
        // returned as an empty string.
        GcmManager.getPreferences(app).edit().putInt("appVersion", DiscipleApplication.getAppVersion(app) + 1).commit();
        assertEquals("", manager.getStoredRegistrationId(app));

        GcmManager.storeRegistration(app, "token-2");
        // clearRegistration empties the id even though it was stored for the current version.
        manager.clearRegistration();
        assertEquals("", manager.getStoredRegistrationId(app));
    }

    @Test
    public void withoutPlayServicesNothingIsRegistered() {
        // get without setup creates the activity without running its lifecycle, so only the
        // explicit register call below acts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
        new GcmManager(app, DiscipleApplication.instance().component.gcmRepository.get()).register(activity, callback);
        assertNotNull(ShadowDialog.getLatestDialog());
        // With Play Services missing, a dialog is shown and neither callback fires.
        assertEquals(0, successes.get() + errors.get());
        assertTrue(stand.server.pushRegistrations.isEmpty());
    }

    @Test
    public void failedRegistrationRetriesWithABackOffThatDoublesUpToItsCap() throws Exception {
        GoogleCloudMessaging.serviceAvailable = false;
        GcmManager manager = new GcmManager(app, DiscipleApplication.instance().component.gcmRepository.get());
        // Starting at 16 minutes, idling 16 minutes fires the first retry, after which the
        // back-off reads 32; idling 32 more fires the next retry and it still reads 32, the cap.
        manager.backoffMillis = 16 * 60 * 1000;
        manager.registerAsync(callback);
        StandInServerRule.await(() -> errors.get() == 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals(32 * 60 * 1000, manager.backoffMillis);
        StandInServerRule.await(() -> errors.get() == 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(32));
        assertEquals(32 * 60 * 1000, manager.backoffMillis);
        StandInServerRule.await(() -> errors.get() == 3);
        // Failed attempts store no id and leave no registration on the server.
        assertEquals("", manager.getStoredRegistrationId(app));
        assertTrue(stand.server.pushRegistrations.isEmpty());
    }

    @Test
    public void registrationThatTheServerMissesIsNotStoredAndIsRetried() throws Exception {
        GcmManager manager = new GcmManager(app, DiscipleApplication.instance().component.gcmRepository.get());
        // The port is read from the base_url resource before the server stops, so the restarted
        // server listens where the client sends.
        int port = java.net.URI.create(app.getString(uk.co.disciplemedia.actionforhappin.R.string.base_url)).getPort();
        stand.server.stop();
        manager.registerAsync(callback);
        StandInServerRule.await(() -> successes.get() + errors.get() == 1);
        // With the server down, exactly one callback fires and no id is stored.
        assertEquals("", manager.getStoredRegistrationId(app));

        stand.server = server.StandInServer.start(port);
        // Idling one minute is enough to fire the scheduled retry, which now reaches the server
        // and stores the token, and the back-off then reads 2 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        StandInServerRule.await(() -> !manager.getStoredRegistrationId(app).isEmpty());
        assertEquals(2 * 60 * 1000, manager.backoffMillis);
        assertEquals(manager.getStoredRegistrationId(app),
                stand.server.pushRegistrations.get(InstallationIdProvider.from(app).getId()).get("token"));
    }
}
