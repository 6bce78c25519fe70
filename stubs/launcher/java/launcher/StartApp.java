// The start command (see README): runs the app as a person would on a device, on Robolectric with the
// backend stand-in: launcher icon, splash, Start on a first run, home. It writes a PNG of each screen
// it reaches under target/screens and prints the texts each one shows.
package launcher;

import android.app.Activity;
import android.view.View;

import java.io.File;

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
        device.waitFor(() -> false, 4000);
        show();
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
