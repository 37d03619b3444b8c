package uk.co.disciplemedia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.application.DiscipleApplication;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

/**
 * The launcher activity: it registers the device for push messages and shows the wall of the
 * group that the wall_group_key setting names.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscipleApplication.instance().component.gcmManager.get().register(this, null);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WallFragmentV2.newInstance(getString(R.string.wall_group_key))).commitNow();
        }
    }
}
