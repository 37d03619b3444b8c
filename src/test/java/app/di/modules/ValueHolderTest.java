/*
 * Checks that a new observer of a ValueHolder first gets only the value emitted last before it
 * subscribed, and then each value emitted after.
 */
package app.di.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueHolderTest {

    @Test
    public void anObserverGetsTheLatestValueFirstThenWhatFollows() {
        ValueHolder<String> holder = new ValueHolder<>();
        holder.emit("a");
        holder.emit("b");
        List<String> seen = new ArrayList<>();
        holder.observe().subscribe(seen::add);
        holder.emit("c");
        // Idling runs whatever is queued on the main looper, so every delivery has reached the
        // seen list before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("b", "c"), seen);
    }
}
