package uk.co.disciplemedia.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * An activity with the app's action bar that can tell whether it is in the foreground.
 */
public class BaseActionBarActivity extends AppCompatActivity {

    public boolean isInForeground() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
