package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.android.client.domain.v2.wall.state.LoadingState;
import server.StandInServer;
import uk.co.disciplemedia.actionforhappin.R;
import uk.co.disciplemedia.activity.MainActivity;
import uk.co.disciplemedia.domain.v2.wall.WallFragmentV2;

/**
 * The host's part of a start: runs the stand-in server on the port of the base URL setting, starts
 * MainActivity as a device would (with the extras given as -Daccount or -Duser), lets the main looper
 * run until the wall has loaded, prints the screen's texts (in brackets, the tags that name views
 * without text) and saves the window as target/screen.png.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("account") != null) intent.putExtra(MainActivity.EXTRA_ACCOUNT_WALL, true);
        if (System.getProperty("user") != null) intent.putExtra(MainActivity.EXTRA_USER_ID, System.getProperty("user"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        String texts = "";
        // the wall has loaded when it has items, loads nothing more, the sticker tabs are in and the texts stay
        for (int still = 0, tries = 0; still < 10 && tries < 300; tries++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = texts(window, new StringBuilder()).toString();
            Fragment wall = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
            boolean loaded = wall instanceof WallFragmentV2
                    && ((WallFragmentV2) wall).viewModel.getLoadingState().getValue() == LoadingState.NOT_LOADING
                    && ((WallFragmentV2) wall).viewModel.getWallItemsState().getValue() != null
                    && ((TabLayout) activity.findViewById(R.id.sticker_page_list_tabs)).getTabCount() > 0;
            still = loaded && now.equals(texts) ? still + 1 : 0;
            texts = now;
        }
        System.out.println(texts);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The window is saved as " + png.getAbsolutePath());
        server.stop();
    }

    private static StringBuilder texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view.getTag() instanceof String) {
            texts.append('[').append(view.getTag()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
