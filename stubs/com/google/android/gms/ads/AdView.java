/* Stand-in for the AdMob SDK, which no package registry serves: no server is called. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Holds the placeholder once a load succeeds; the listener hears of a failed load. No id is checked. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The size is ignored here: the placeholder is always full width and 50 dp high, unlike the
     * SDK, which sizes the ad to its AdSize.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        boolean online = MobileAds.isOnline(getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                TextView ad = new TextView(getContext());
                ad.setText("Ad");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0x1a, 0x73, 0xe8));
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
