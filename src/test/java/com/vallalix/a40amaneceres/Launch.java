package com.vallalix.a40amaneceres;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric as Android does when its icon is tapped; not a test, it asserts
 * nothing. Run with {@code mvn test -Dtest=Launch}, and {@code -Dday=N} for the "day" extra that the
 * reminder's notification carries. Writes the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** The launcher intent from the manifest, with the notification's "day" extra when given. */
    static Intent intent(Integer day) {
        // The manifest's launcher activity; with no launcher entry this is null and putExtra would
        // throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallalix.a40amaneceres");
        if (day != null) {
            intent.putExtra("day", day);
        }
        return intent;
    }

    @Test
    public void start() throws Exception {
        String day = System.getProperty("day");
        // A -Dday value that is not a number makes Integer.valueOf throw NumberFormatException.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                intent(day == null ? null : Integer.valueOf(day))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Sized from the laid-out window; createBitmap throws if either side is 0. In native
        // graphics mode, draw paints real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        System.out.println("Drawer: " + drawer.getCheckedItem().getTitle());
    }
}
