package uk.co.disciplemedia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.disciplemedia.application.DiscipleApplication;

/**
 * The launcher activity: it registers the device for push messages.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.instance().component.gcmManager.get().register(this, null);
    }
}
