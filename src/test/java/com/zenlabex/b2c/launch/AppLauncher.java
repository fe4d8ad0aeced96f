/*
 * Starts the app the way a launcher would, under Robolectric with native graphics, after
 * StubServer.start. It reads the launch intent from the package manager, builds that activity and
 * advances the main looper. If the activity started another one, that one is built too. Whichever
 * screen ends up shown is printed as an indented view tree on standard output, along with any
 * dialog still showing over it, and drawn into a PNG file.
 */
package com.zenlabex.b2c.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Not a test: the host for LaunchApp. Under Robolectric it creates the Application from the
 * manifest, runs the launcher activity through its splash into the next screen, prints that
 * screen's view tree (and a dialog shown over it) and saves a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class name comes from the manifest through the package manager. asSubclass
        // throws at once if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launching: " + cls.getName());
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup()) {
            // Advances the main looper's clock by 2.5 s, so work the launcher posted with a delay
            // of up to that long runs before the next-activity check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            Activity shown = c.get();
            if (next != null) {
                Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("splash opened: " + nextCls.getName());
                // Robolectric only records the started intent, so the second activity is built
                // from it here. It then gets another 0.5 s of looper time for its delayed work.
                shown = Robolectric.buildActivity(nextCls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            View decor = shown.getWindow().getDecorView();
            dump(decor, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing is printed, dumped one level deeper to set it
            // apart.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog shown over it:");
                dump(dialog.getWindow().getDecorView(), 1);
            }
            // createBitmap rejects a zero width or height, so this relies on setup() having laid
            // out the decor.
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            // The directory comes from the launch.out property, defaulting to target/launch. The
            // file is named after the shown activity, for example MainActivity.png.
            File out = new File(System.getProperty("launch.out", "target/launch"), shown.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
    }

    /**
     * Prints one line per visible view: its class name, its resource name when it has one, its
     * left and top, its width x height, and the text of a non-empty TextView. It then recurses
     * into the children with two more spaces of indent. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Resource ids carry the package in their top byte; for example, 0x7f0a0012 >>> 24 is
        // 0x7f. Ids made with View.generateViewId stay below that, so only resource ids are looked
        // up.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
