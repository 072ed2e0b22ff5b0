package com.renbelix.yourprayers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the normal test run): plays the phone's part only -
 * a last known GPS fix and a geocoder answer from the command line - then starts the launcher
 * Main2Activity and every activity it hands on to, and then the named activity of the manifest if
 * another is named; prints the texts on the last screen and writes a PNG of it under target/.
 * -Dlat, -Dlng, -Dplace, -Dtz (the phone's time zone), -Dactivity (a class name of the manifest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {PhoneGeocoder.class, PhoneSpinner.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        double lat = Double.parseDouble(System.getProperty("lat", "21.4225"));
        double lng = Double.parseDouble(System.getProperty("lng", "39.8262"));
        String place = System.getProperty("place", "Makkah");
        String name = System.getProperty("activity", "Main2Activity");
        TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("tz", "Asia/Riyadh")));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Phone.INSTANCE.fix(lat, lng, place);

        // The launcher first, as on the phone, then the named screen.
        Activity shown = follow(app, launch(new Intent(app, Main2Activity.class)));
        if (!name.equals("Main2Activity")) {
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + name);
            shown = follow(app, launch(new Intent(app, cls)));
        }

        System.out.println("=== " + shown.getClass().getSimpleName() + ": " + shown.getTitle());
        View root = shown.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", shown.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen written to " + png.getAbsolutePath());
    }

    /**
     * Starts each activity that the first hands on to, lets the delayed tasks run (a splash closes
     * itself) and returns the last one that is still open.
     */
    private static Activity follow(Application app, Activity first) throws ClassNotFoundException {
        List<Activity> started = new ArrayList<>();
        started.add(first);
        for (int hop = 0; hop < 10; hop++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            started.add(launch(next));
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        for (int i = started.size() - 1; i > 0; i--) {
            if (!started.get(i).isFinishing()) return started.get(i);
        }
        return first;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("=== start " + cls.getSimpleName());
        return Phone.INSTANCE.launch(cls, intent).get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
                System.out.println(id + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
