// Stand-in for an Android device, on Robolectric: starts the backend stand-in and points the app at it,
// launches activities from intents as the system would, runs the services the app starts, keeps the
// back stack, lets the main looper and the app's background work run, and takes screenshots.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

public final class Device {
    private static BackendServer backend;

    public final Application app = RuntimeEnvironment.getApplication();
    /** Activities from the bottom of the back stack to the top. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (browser, share sheet, store): nothing here handles them. */
    public final List<Intent> outside = new ArrayList<>();
    /** Started services by class: one instance each until it stops itself or is stopped. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * One counter shared by every service here, counting up across all of them. Android numbers
     * the start requests of each service separately.
     */
    private int startId;
    /** This install's push token, which Firebase hands the app once, on its first launch. */
    public final String pushToken = "fcm-" + UUID.randomUUID();
    private boolean tokenDelivered;
    private Bitmap frame;

    /** A device on a working network: its network has internet and is validated (WorkManager's CONNECTED). */
    public Device() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Free storage as a device has (Robolectric's StatFs reports 0 bytes): 8 GB of 4 KB blocks.
        ShadowStatFs.registerStats("/", 2 << 20, 2 << 20, 2 << 20);
        // View animations run in the frames that a shown window draws (see drawFrame), as on a device.
        ShadowView.setUseRealViewAnimations(true);
    }

    /**
     * Starts the backend stand-in once per JVM on a free loopback port and points the app at it: the
     * TV-series app at its own server, the stand-in's tv/ path.
     */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            String server = com.facebook.internal.hd.base.MyApplication.isAnimeApp() ? "tv/" : "";
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.getPort() + "/" + server);
        }
        return backend;
    }

    /** What the home screen's launcher icon sends. On the first launch online, Firebase hands the app a token. */
    public Activity launch() {
        Activity top = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!tokenDelivered && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            tokenDelivered = true;
            // Called on the test's thread, and only by a launch() that finds the network
            // connected. Firebase calls onNewToken on a background thread.
            messagingService().onNewToken(pushToken);
        }
        return top;
    }

    /** A data message from the app's server, as Firebase delivers it. */
    public void push(Map<String, String> data) {
        // Calls onMessageReceived at once, on the calling thread, on a fresh service instance that
        // is created and never destroyed. Firebase calls it on a background thread. The message
        // holds only the data and the token as its destination, so getFrom() and the other fields
        // Firebase fills in on delivery stay unset.
        messagingService().onMessageReceived(new RemoteMessage.Builder(pushToken).setData(data).build());
    }

    /** The app's service for Firebase messages, found as Firebase finds it: by its MESSAGING_EVENT filter. */
    private FirebaseMessagingService messagingService() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        try {
            Class<?> type = Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name);
            return (FirebaseMessagingService) Robolectric.buildService(type.asSubclass(Service.class), event).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                outside.add(intent);
                return top();
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // Only FLAG_ACTIVITY_CLEAR_TASK is honoured, and it works here without
        // FLAG_ACTIVITY_NEW_TASK, which Android requires with it. Flags such as CLEAR_TOP and
        // SINGLE_TOP, and the activities' launch modes, are ignored, so every start pushes a new
        // instance.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close();
        } else if (!stack.isEmpty()) {
            // The old top is stopped before the new activity is created. On Android its onStop
            // comes only after the new one's onCreate, onStart and onResume.
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, new Intent(intent).setComponent(component)).setup());
            // Robolectric's window session leaves the window hidden (visibility GONE), so views that
            // load only while shown, Fresco's images, never would: show it as the window manager does.
            top().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return top();
    }

    /** Closes every screen, as when the app's task is removed. */
    public void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    /**
     * Ends the app's process: every screen and service closes and its WorkManager, which a process holds in
     * statics with its constraint trackers, stops, so that the next install on this JVM starts its own.
     */
    public void powerOff() throws ReflectiveOperationException {
        close();
        endServices();
        // Cancels all enqueued work. On a device, work persisted by WorkManager outlives the
        // process and runs again in the next one.
        WorkManager.getInstance(app).cancelAllWork();
        for (String instance : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        Trackers.setInstance(null);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Presses Back on the top activity. */
    public void back() {
        // Calls onBackPressed directly instead of dispatching a Back key event. A dialog in front,
        // or a view that handles the key itself, never sees the press, unlike on a device, where
        // the key goes to the focused window first.
        top().onBackPressed();
        step();
    }

    /**
     * One turn of the device: runs what is due on the main thread (moving the clock on by 100 ms),
     * draws a frame of the top screen, then runs the services and activities that the app started,
     * and closes finished activities.
     */
    public void step() {
        // The main looper's clock moves on by exactly 100 ms each step, however much real time has
        // passed. Under waitFor it runs ahead of the wall clock; for example, a 3 s delayed post
        // fires after 30 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (top() != null) {
            drawFrame(top().getWindow().getDecorView());
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            runService(service);
        }
        stopServices();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        // A finishing activity is destroyed before the one below it resumes, and only at a step.
        // On Android the one below is resumed first and the finishing one is stopped and destroyed
        // afterwards.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run, in real time for its network calls, until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Robolectric draws no frames, and a frame's drawing at the frame's time is what moves views on their
     * slides (computeScroll: drawers, flings) and runs view animations to their end (onAnimationEnd: the
     * pull-to-refresh spinner's, which calls the refresh listener), as on a device.
     */
    private void drawFrame(View root) {
        // Only the top activity's window gets frames. A dialog's window is never drawn here, so
        // animations and scrolls inside a dialog do not advance as they would on a device.
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    private void runService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                // Each intent gets its own IntentService instance, handled and destroyed at once
                // on the calling thread. Android queues the intents to one instance and runs
                // onHandleIntent on a worker thread.
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                ServiceController<? extends Service> service = services.get(type.getName());
                if (service == null) {
                    service = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
                    services.put(type.getName(), service);
                }
                // The value onStartCommand returns (sticky or not) is ignored, and flags is always
                // 0. Android uses the return value to decide whether to restart the service.
                service.get().onStartCommand(intent, 0, ++startId);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys every running service, as when the app's process ends. */
    public void endServices() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /** Destroys the services that stopped themselves (stopSelf) or were stopped (stopService). */
    private void stopServices() {
        Intent stopped;
        while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
            }
        }
    }

    /** The texts a person sees on the top activity and on a dialog in front of it. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts shown in a window, a dialog's for example. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the top activity (and a dialog in front of it) into PNG files; needs native graphics. */
    public void screenshot(File file) throws IOException {
        draw(top().getWindow().getDecorView(), file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            draw(dialog.getWindow().getDecorView(), new File(file.getPath().replace(".png", "-dialog.png")));
        }
    }

    private static void draw(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
