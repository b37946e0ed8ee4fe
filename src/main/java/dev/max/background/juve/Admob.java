/*
 * Wraps AdMob for one banner slot and one cached interstitial. initialization reads the three unit
 * ids from string resources, starts the Mobile Ads SDK and begins loading an interstitial.
 * showBanner and showInterstitial then use the stored context and ids, so initialization must run
 * first. A loaded interstitial stays in popupAd until it is shown. Its dismiss or show-failure
 * callback clears it and reports to the listener most recently passed to showInterstitial.
 */
package dev.max.background.juve;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Admob {
    public final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    /**
     * Turns true once a failed interstitial load has been retried, so a failure triggers at most
     * one automatic reload until a show resets it.
     */
    private boolean isPopupReloaded = false;
    private String app_id = "";
    private String banner_id = "";
    private String popup_id = "";

    private InterstitialAd popupAd;
    /**
     * Replaced on each showInterstitial call; the full-screen callbacks notify whichever listener
     * is stored at the moment they fire.
     */
    private InterCallback adPopupListener;

    public Admob() {

    }

    public void initialization(Context ct, boolean isDebug) {
        mContext = ct;
        app_id = ct.getString(R.string.admob_app_id);
        banner_id = ct.getString(R.string.admob_banner_id);
        popup_id = ct.getString(R.string.admob_popup_id);

        // The completion listener is empty, so nothing waits for the SDK to finish, and the load
        // below starts straight away.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadPopupAd();
    }

    private void loadPopupAd() {
        // Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mContext, popup_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                popupAd = interstitialAd;
                // Both callbacks clear popupAd, so an ad is shown at most once. No new load starts
                // here; the next showInterstitial finds popupAd null and loads instead.
                popupAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        popupAd = null;
                        if (adPopupListener != null) {
                            adPopupListener.OnClose();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        popupAd = null;
                        if (adPopupListener != null) {
                            adPopupListener.OnShowFail();
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                popupAd = null;
                // Example: the first load fails, the flag turns true and one reload runs. If that
                // also fails, loading stops until showInterstitial starts another load.
                if (!isPopupReloaded) {
                    isPopupReloaded = true;
                    loadPopupAd();
                }
            }
        });
    }

    public void showBanner(ViewGroup banner, BannerCallback listener) {
        if (banner != null) {
            // Clears any previous banner, so repeated calls keep one AdView in the container.
            banner.removeAllViews();
        }

        AdView adView = new AdView(mContext);
        adView.setAdUnitId(banner_id);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Only a load failure is reported; a successful load gives the caller no callback.
                listener.OnLoadFail();
            }
        });

        // These are RelativeLayout params: full width, wrapped height, centred horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        banner.addView(adView, params);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void showInterstitial(InterCallback listener) {
        adPopupListener = listener;
        if (popupAd != null) {
            // Resetting here lets the next load failure retry once again.
            isPopupReloaded = false;
            // mContext is cast to Activity, so the context given to initialization must be an
            // Activity for this path.
            popupAd.show((Activity) mContext);
        } else {
            // With no ad ready, a load starts for a later call, and this request fails at once
            // instead of waiting for it.
            loadPopupAd();
            if (adPopupListener != null) {
                adPopupListener.OnShowFail();
            }
        }
    }

}
