/* Stand-in for the Unity Ads SDK, which no package registry serves: no server is called. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

/** Holds a placeholder once a load succeeds; the listener hears of a failed load. No id is checked. */
public class BannerView extends RelativeLayout {
    private final UnityBannerSize size;
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean online = UnityAds.isOnline(getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            // A successful load never calls the listener, unlike the real SDK, which reports
            // onBannerLoaded.
            if (online) {
                TextView ad = new TextView(getContext());
                ad.setText("Ad");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
            } else if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo());
            }
        });
    }

    /**
     * Offers only the failure callback, unlike the real listener, which also reports loads and
     * clicks.
     */
    public static class Listener {
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }
    }
}
