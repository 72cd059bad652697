/*
 * Run as a JUnit test, this installs three sample apps, starts the chosen activity and picks the
 * window to capture: a showing dialog's window if there is one, otherwise the activity's own. That
 * window is measured and laid out at the configured screen size in pixels. The text of each
 * visible TextView is printed in tree order, and the window is drawn into a bitmap that is saved
 * as a PNG.
 */
package com.alvario.mako;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start harness, not a test: builds the activity named by -Dactivity at a phone size, prints the
 * texts it shows and writes target/screens/NAME.png (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // The property must be a simple class name in com.alvario.mako.activities that extends
        // Activity. Otherwise forName or asSubclass throws and the run fails.
        Class<? extends Activity> type = Class.forName("com.alvario.mako.activities." + name).asSubclass(Activity.class);
        Device.context();
        Device.installApp("Calculator", "org.example.calculator");
        Device.installApp("Camera", "org.example.camera");
        Device.installApp("Clock", "org.example.clock");
        // Only ConfirmPinShortcutActivity receives an intent, a pin-shortcut request; every other
        // activity starts with a null intent.
        Intent intent = name.equals("ConfirmPinShortcutActivity") ? Device.pinShortcutRequest("notes", "Quick note") : null;
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A screen that is only a dialog (the shortcut confirmation) shows the dialog's window.
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView().getRootView();
        // At xxhdpi's 3x density, 393 by 851 dp is 1179 by 2553 pixels, so the window is laid out
        // at exactly the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1179, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2553, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1179, 2553);
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        print(root);
        // ARGB_8888 keeps full colour and transparency. For PNG, the quality value of 100 is
        // ignored, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(1179, 2553, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // The result of mkdirs is not checked, so a directory that cannot be made shows up as a
        // failure when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children, so hidden
        // texts are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
