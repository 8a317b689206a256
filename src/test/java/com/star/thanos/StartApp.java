/*
 * Runs the app's start-up path end to end under Robolectric. It launches the splash screen from
 * the package's launch intent, grants any permissions it asks for, follows it to the next activity
 * and lets that screen load from the test server. It then prints the visible texts of that screen
 * and of any dialogs over it, and saves a PNG of the screen, so it works as a run to inspect
 * rather than a set of assertions. The fixed 360x640dp xxhdpi configuration and native graphics
 * mode make the capture a phone-sized rendering with real pixels.
 */
package com.star.thanos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.star.thanos.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (README): the app as Android starts it, with the backend stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestApp.server.baseUrl());
        Intent launch = TestApp.getApplication().getPackageManager().getLaunchIntentForPackage("com.star.thanos");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Granting through the shadow and then calling onRequestPermissionsResult mimics the user
        // tapping allow; the zero-filled result array means PERMISSION_GRANTED (0) for each
        // permission.
        if (asked != null) {
            System.out.println("Permissions asked, all allowed: " + String.join(", ", asked.requestedPermissions));
            shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        Intent next;
        // Started intents without a component are skipped until the first one that names an
        // activity class.
        while ((next = shadowOf(splash).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        System.out.println(splash.getLocalClassName() + " -> " + next.getComponent().getClassName());
        // The next screen is built from the recorded intent, so it receives the extras the splash
        // put on it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Three seconds of looper time give the screen's requests time to be answered before its
        // content is read.
        long end = System.currentTimeMillis() + 3000;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("---- " + main.getLocalClassName() + " shows:");
        printTexts(main.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("---- over it, " + dialog.getClass().getSimpleName() + " shows:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        File png = new File("target/screens/start.png");
        png.getParentFile().mkdirs();
        View root = main.getWindow().getDecorView();
        // The decor view was laid out by setup, so at 360x640dp and xxhdpi (3x) the bitmap is up
        // to 1080 x 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden or gone subtrees are skipped as a whole, so only views a user could see are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (!text.isEmpty()) {
            System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
