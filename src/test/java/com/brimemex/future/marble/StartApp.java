package com.brimemex.future.marble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendRule;

/**
 * The start command of the README (not one of the tests): starts the stand-in backend, lets
 * Robolectric create the Application and launch the manifest's MAIN/LAUNCHER activity, follows
 * every screen the app opens until it settles, then prints the screen reached with its visible
 * texts and saves a screenshot to target/start-screen.png. With -Dmarble.startUser=<id> it starts
 * with that user signed in and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the Application is created once the backend runs, as on a device
public class StartApp {
    /** How long the app may stay on one screen before it counts as settled. */
    private static final long SETTLE_MILLIS = 6000;

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("marble.startUser");
        if (user != null) {
            backend.signInUser(Long.parseLong(user));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("START: the manifest names no MAIN/LAUNCHER activity");
            return;
        }
        List<String> path = new ArrayList<>();
        Activity screen = open(launch, path);
        List<Object> answered = new ArrayList<>();
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() - since < SETTLE_MILLIS) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decline(screen, answered);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next, path);
                since = System.currentTimeMillis();
            }
        }
        System.out.println("START: " + String.join(" -> ", path));
        System.out.println("START: screen reached: " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("START: visible texts: " + texts);
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    List<String> dialogTexts = new ArrayList<>();
                    collectTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), dialogTexts);
                    System.out.println("START: dialog " + fragment.getClass().getSimpleName() + ": " + dialogTexts);
                }
            }
        }
        System.out.println("START: app events at the log server: " + backend.get().list("dfga_events").size());
        File shot = new File("target/start-screen.png");
        save(root, shot);
        System.out.println("START: screenshot: " + shot.getAbsolutePath());
    }

    /**
     * Answers a screen's runtime permission request as a user who declines it does (and as the
     * device does for a permission the manifest does not declare); Robolectric leaves it unanswered.
     */
    private static void decline(Activity screen, List<Object> answered) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null && !answered.contains(asked)) {
            answered.add(asked);
            int[] denied = new int[asked.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            System.out.println("START: permissions declined: " + Arrays.toString(asked.requestedPermissions));
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        }
    }

    /** Opens an activity the way the system would for this intent, through its whole start. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, List<String> path) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        path.add(type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
