/*
 * Base class for the Robolectric tests. Before each test it resets the static state and the wall
 * clock; it also provides launch, idle and networkOff, and an InterCallback that records
 * interstitial outcomes in answers. MainActivity is reached only after the launcher's unzip worker
 * finishes, so launch alternates real sleeps with main-looper idling.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Resets the app's static state, which lives on between tests, and starts the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    Context app;
    /** What the interstitial requests of a test were answered with. */
    final List<String> answers = new ArrayList<>();
    /**
     * Tests pass this same recorder to every request, so answers lists the outcomes in the order
     * the requests were made.
     */
    final InterCallback recorder = new InterCallback() {
        @Override
        public void OnClose() {
            answers.add("close");
        }

        @Override
        public void OnShowFail() {
            answers.add("fail");
        }
    };

    @Before
    public void resetAppState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The test clock starts near 1970; a device's wall clock is well past the ads' 30 s gap.
        SystemClock.setCurrentTimeMillis(1_800_000_000_000L);
        // The static path list survives between tests, so without this call entries from an
        // earlier launch would remain.
        ImageManager.sFilePaths.clear();
        // Nulls the private static field named instance, so the next getInstance builds a new
        // object. If that field is renamed, this throws NoSuchFieldException.
        Field instance = AdsUtilities.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps the roots of the first test's files dir; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts the package's launch activity and runs it, and its unzip worker, until MainActivity is up. */
    MainActivity launch() throws Exception {
        // Reads the manifest's launcher entry instead of naming the class, so the test starts the
        // app the way a device does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // Waits at most 400 × 25 ms = 10 s. If nothing is started in that time, next stays null
        // and the assertion below throws NullPointerException.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            idle();
            next = shadowOf(first).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The intent that the launcher sent is passed on, so MainActivity sees the same extras it
        // would on a device.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs what is due on the main looper, until a worker thread has had the time to post its result. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns the network that was active, for a test to restore. */
    NetworkInfo networkOff() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null from here on, until a test restores the returned info.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return active;
    }
}
