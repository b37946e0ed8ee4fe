package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

public class AdsTest extends AppTestCase {
    /** An activity whose resources hold no AdMob app id. */
    public static class NoAdmobActivity extends Activity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // A new wrapper is built on every call. Only getString(int) is overridden, so other
            // lookups of the same id still see the real resource.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.admob_app_id ? "" : super.getString(id);
                }
            };
        }
    }

    static void idleAds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    ViewGroup banner() throws Exception {
        ViewGroup banner = launch().findViewById(R.id.banner);
        idleAds();
        // Exactly one child means one network's view replaced the other's and no leftover views
        // remain.
        assertEquals(1, banner.getChildCount());
        return banner;
    }

    @Test
    public void bannerIsAdmobsWhenItLoads() throws Exception {
        // The cast fails unless AdMob's view won the slot.
        AdView ad = (AdView) banner().getChildAt(0);
        // "Ad" is the placeholder that the AdMob stub adds only after a successful load.
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerFallsBackToUnityWhenAdmobFailsToLoad() throws Exception {
        // With no active network the AdMob stub reports a failed load, so only a Unity BannerView
        // can end up in the banner.
        networkOff();
        assertTrue(banner().getChildAt(0) instanceof BannerView);
    }

    @Test
    public void unityAloneServesWithoutAnAdmobAppId() {
        Activity activity = Robolectric.buildActivity(NoAdmobActivity.class).setup().get();
        AdsUtilities.getInstance().initialization(activity, true);
        ViewGroup banner = new RelativeLayout(activity);
        AdsUtilities.getInstance().showBanner(banner);
        AdsUtilities.getInstance().showInterstitial(recorder);
        idleAds();
        BannerView unity = (BannerView) banner.getChildAt(0);
        assertEquals("Ad", ((TextView) unity.getChildAt(0)).getText().toString());
        // A single "close" shows that Unity served the interstitial without AdMob.
        assertEquals(List.of("close"), answers);
    }

    @Test
    public void interstitialPassesEverySecondRequestAndOnly30SecondsAfterTheLast() {
        AdsUtilities.getInstance().initialization(Robolectric.buildActivity(Activity.class).setup().get(), true);
        idleAds();
        AdsUtilities.getInstance().showInterstitial(recorder);
        assertEquals(List.of("close"), answers);
        AdsUtilities.getInstance().showInterstitial(recorder);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        // This third request falls on a passing turn, but only 29 s after the first shown ad, so
        // it is refused.
        AdsUtilities.getInstance().showInterstitial(recorder);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AdsUtilities.getInstance().showInterstitial(recorder);
        idle();
        // A request that is not let through is answered at once as failed.
        assertEquals(List.of("close", "fail", "fail", "fail"), answers);
        // The turn count advances on every request whatever the clock says. Request four was an
        // off turn even at 30 s; this fifth request is an on turn 30 s after the last ad, so it
        // shows.
        AdsUtilities.getInstance().showInterstitial(recorder);
        idle();
        assertEquals(List.of("close", "fail", "fail", "fail", "close"), answers);
    }

    @Test
    public void interstitialFailsOnlyWhenBothNetworksFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The returned network info is kept so the test can switch the network back on later.
        NetworkInfo network = networkOff();
        AdsUtilities.getInstance().initialization(activity, true);
        idleAds();
        AdsUtilities.getInstance().showInterstitial(recorder);
        idleAds();
        assertEquals(List.of("fail"), answers);

        // AdMob still has no ad, Unity loads one now.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // With the network back, this request is the off turn and fails. The next one, 30 s later,
        // is an on turn; AdMob still has nothing, so Unity's ad closes it.
        AdsUtilities.getInstance().showInterstitial(recorder);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        AdsUtilities.getInstance().showInterstitial(recorder);
        idleAds();
        assertEquals(List.of("fail", "fail", "close"), answers);
    }

    @Test
    public void admobRetriesAFailedLoadOnceOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        networkOff();
        new Admob().initialization(activity, true);
        int tasks = 0;
        // Runs queued tasks one at a time, capped at 10 so that a retry loop without end cannot
        // hang the test.
        while (!shadowOf(Looper.getMainLooper()).isIdle() && tasks < 10) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            tasks++;
        }
        // The initialization's completion, the failed load and its one retry.
        assertEquals(3, tasks);
    }
}
