package server;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import uk.co.disciplemedia.actionforhappin.R;

/**
 * Runs the stand-in server on the port of the app's base URL setting for the length of a test.
 */
public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The texts that a view shows, in order: those of its visible text views that are not empty. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The rows of the list on a wall's screen. */
    public static ViewGroup rows(Fragment wall) {
        ViewGroup screen = (ViewGroup) wall.requireView();
        for (int i = 0; ; i++) {
            if (screen.getChildAt(i) instanceof ScrollView) return (ViewGroup) ((ScrollView) screen.getChildAt(i)).getChildAt(0);
        }
    }

    /** Taps the header of a user's wall and gives the menu that it offers. */
    public static Menu headerMenu(Fragment wall) {
        rows(wall).getChildAt(0).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }
}
