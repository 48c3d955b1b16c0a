/*
 * Boots MainActivity under Robolectric with native graphics against the TestServer backend, then
 * lets the main looper run for about five seconds so the home tab's replies are handled. After
 * that it writes the visible texts of the view tree, one per line, to screen.txt. It then lays the
 * window out at a fixed 1080 × 2340 px and renders it to screen.png. dump walks the decor view
 * depth-first and drops whole hidden branches.
 */
package com.valbevan.insurance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.insurance.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Starts the app as a tap on the launcher would, under Robolectric (its host here), against the
 * stand-in server: the Application, then MainActivity; lets the home tab load and writes what the
 * screen shows to target/start/screen.txt (visible texts) and target/start/screen.png.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Runs before setup() so the server property already names the local port when
        // MainActivity's creation issues its first calls.
        TestServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // 50 rounds of a 100 ms sleep and then a looper idle give the background HTTP calls up to
        // about 5 s. The sleeps let threads off the looper progress, and each idle then runs the
        // replies they posted to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            // The texts are read before the forced measure and layout below, so they reflect
            // visibility as the activity left it.
            dump(root, out);
        }
        // EXACTLY specs fix the size regardless of what the views ask for; measure and layout must
        // both run before draw so every view has bounds inside the 1080 × 2340 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen written to " + dir.getAbsolutePath());
    }

    /**
     * Pre-order walk. isShown() is false when the view or any ancestor is not visible, so
     * returning early skips the whole subtree. TextViews with empty text print nothing, and a text
     * containing line breaks spans several lines of the output.
     */
    private static void dump(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }
}
