/*
 * Checks that a MainActivity started through Robolectric runs under DiscipleApplication, and that
 * this is the very object DiscipleApplication.instance() returns.
 */
package uk.co.disciplemedia.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.disciplemedia.application.DiscipleApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsUnderTheApplication() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof DiscipleApplication);
        assertSame(activity.getApplication(), DiscipleApplication.instance());
    }
}
