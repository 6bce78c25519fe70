// The start command (see README): runs the app as a person would on a device, on Robolectric with the
// backend stand-in: launcher icon, splash, Start on a first run, home. It writes a PNG of each screen
// it reaches under target/screens (home once its rows and images are in) and prints the texts each one shows.
package launcher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.flex.hd.movies2021.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h840dp-xhdpi")
public class StartApp {
    private final Device device = new Device();
    private int screens;
    private List<String> lastTexts = List.of();
    private long sameSince;

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in on port " + Device.backend().getPort());
        device.launch();
        device.waitFor(() -> false, 1000);
        show();
        View start = device.top().findViewById(R.id.btn_start);
        if (start != null && start.isShown()) {
            System.out.println("Tapping Start");
            start.performClick();
        }
        Activity splash = device.top();
        device.waitFor(() -> device.top() != splash, 20000);
        device.waitFor(this::settled, 30000);
        show();
    }

    /** The screen has shown the same texts for a second (its rows are in) and each image it shows has loaded. */
    private boolean settled() {
        List<String> texts = device.texts();
        if (!texts.equals(lastTexts)) {
            lastTexts = texts;
            sameSince = System.currentTimeMillis();
        }
        return System.currentTimeMillis() - sameSince >= 1000 && imagesLoaded(device.top().getWindow().getDecorView());
    }

    private static boolean imagesLoaded(View view) {
        if (view instanceof DraweeView && view.isShown() && ((DraweeView<?>) view).hasController()) {
            return ((GenericDraweeHierarchy) ((DraweeView<?>) view).getHierarchy()).hasImage();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void show() throws Exception {
        Activity top = device.top();
        File file = new File("target/screens/" + (++screens) + "-" + top.getClass().getSimpleName() + ".png");
        device.screenshot(file);
        System.out.println("== " + top.getClass().getSimpleName() + " (" + file + ")");
        for (String text : device.texts()) {
            System.out.println("   " + text);
        }
    }
}
