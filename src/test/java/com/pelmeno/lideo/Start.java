/*
 * Runs under Robolectric with native graphics so that drawing the decor view yields real pixels
 * for the picture. The copied files land in the same external Movies folder the app reads, and the
 * main looper is idled before the screen is read, printed and drawn.
 */
package com.pelmeno.lideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start command, not part of the test run: copies the video files of the folder in
 * -Dvideos onto the device's storage, starts the launcher activity that the manifest names,
 * prints the texts on its screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("videos");
        // Without the property, or when the folder can't be listed, files is null and nothing is
        // copied.
        File[] files = folder == null ? null : new File(folder).listFiles();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        if (files != null) {
            for (File f : files) {
                // The pattern must match the whole name, ignoring case: "Clip.MP4" is copied,
                // "clip.mp4.txt" is not.
                if (f.isFile() && f.getName().matches("(?i).*\\.(mp4|mkv|3gp|m4v)")) {
                    Files.copy(f.toPath(), new File(movies, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work so lists filled after setup appear in the printout and picture.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + launcher.getName() + " - " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Returns early for invisible or gone views, skipping their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
