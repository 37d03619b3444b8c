package app.di.modules;

import android.content.SharedPreferences;

import okhttp3.Request;

/**
 * Signs the session Retrofit's requests with the session token that the preferences hold.
 */
public class SessionManager {

    public Request authorize(Request request, SharedPreferences prefs) {
        String token = prefs.getString("session_token", null);
        return token == null ? request : request.newBuilder().header("Authorization", "Token " + token).build();
    }
}
