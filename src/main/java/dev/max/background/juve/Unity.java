/*
 * Wraps Unity Ads for banners and interstitials. initialization must run first, because it stores
 * the activity and reads the app, banner and popup ids from string resources, and showBanner and
 * showInterstitial use those ids. Banners are added to a caller-supplied container and load after
 * a short delay. Interstitials load and then show at once. Show failure and load failure both go
 * to OnShowFail, and a completed show goes to OnClose.
 */
package dev.max.background.juve;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Unity {
    private final String TAG = getClass().getSimpleName();
    private Activity mActivity;

    // id from strings.xml
    private String app_id = "";
    private String banner_id = "";
    private String popup_id = "";

    /**
     * Only the most recent listener is kept, so a second showInterstitial made before the first ad
     * ends sends the first ad's callbacks to the newer listener.
     */
    private InterCallback mPopupListener;

    public void initialization(Context context, boolean isDebug) {

        // initialization from context
        mActivity = (Activity) context;
        app_id = context.getString(R.string.unity_app_id);
        banner_id = context.getString(R.string.unity_banner_id);
        popup_id = context.getString(R.string.unity_popup_id);


        // isDebug is passed as the test-mode flag. Both initialization callbacks are empty, so
        // failure is silent.
        UnityAds.initialize(mActivity, app_id, isDebug, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }
        });


    }
    public void showBanner(ViewGroup container, BannerCallback listener) {
        // The null check guards only the clearing; container must still be non-null, because
        // addView below uses it.
        if (container != null) {
            container.removeAllViews();
        }

        BannerView adView = new BannerView(mActivity, banner_id, UnityBannerSize.getDynamicSize(mActivity));
        // Only a load failure is forwarded, and listener must be non-null when it happens.
        adView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerAdView, errorInfo);
                listener.OnLoadFail();
            }
        });


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        container.addView(adView, layoutParams);
        // The no-argument Handler binds to the calling thread's Looper, so showBanner must run on
        // a thread that has one. The load starts 300 ms after the view is added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adView.load();
            }
        }, 300);
    }

    public void showInterstitial(InterCallback listener) {
        mPopupListener = listener;
        UnityAds.load(popup_id, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The ad is shown as soon as it loads, using the activity stored by
                // initialization.
                UnityAds.show(mActivity, popup_id, new UnityAdsShowOptions(),new IUnityAdsShowListener() {

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            if(mPopupListener != null)
                                mPopupListener.OnShowFail();
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            // OnClose fires for every completion state, whether the ad was
                            // completed or skipped.
                            if(mPopupListener != null)
                                mPopupListener.OnClose();
                        }
                    });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // A load failure is reported through the same callback as a show failure, so
                // listeners cannot tell the two apart.
                if(mPopupListener != null)
                    mPopupListener.OnShowFail();
            }
        });
    }
}
