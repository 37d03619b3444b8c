/*
 * Gives a random UUID that the first getId call makes and stores in the private "installation"
 * preferences, so later calls and later runs read that same value.
 */
package app.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation: made once, then kept in the app's preferences.
 */
public class InstallationIdProvider {
    private final SharedPreferences prefs;

    private InstallationIdProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static InstallationIdProvider from(Context context) {
        return new InstallationIdProvider(context.getSharedPreferences("installation", Context.MODE_PRIVATE));
    }

    /**
     * synchronized stops two first calls on one instance from each storing a different id.
     */
    public synchronized String getId() {
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        return id;
    }
}
