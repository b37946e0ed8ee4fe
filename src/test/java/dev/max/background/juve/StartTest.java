package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start as the device's launcher does it; `mvn -q test -Dtest=StartTest#startsTheGallery`
 * runs the app and prints what its gallery holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void resetAppState() throws Exception {
        ImageManager.sFilePaths.clear();
        java.lang.reflect.Field instance = AdsUtilities.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the package's launch activity and runs it, and the unzip worker, until MainActivity is up. */
    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(first).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static List<String> names(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void startsTheGallery() throws Exception {
        MainActivity main = launch();
        List<String> names = names(ImageManager.sFilePaths);
        System.out.println("Gallery open with " + names.size() + " images: " + names);
        assertEquals(List.of("blue.jpg", "green.jpeg", "orange.png"), names);
        assertTrue(new File(main.getFilesDir(), "maxgallery.zip").isFile());
    }
}
