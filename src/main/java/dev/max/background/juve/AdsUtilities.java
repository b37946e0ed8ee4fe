/*
 * Routes banner and interstitial requests to AdMob first and to the Unity manager as a fallback,
 * through one lazily created shared instance. initialization must run before either show method.
 * It builds both managers and decides from the AdMob app id whether AdMob is tried at all.
 * Interstitial requests must also pass canShowPopup, which lets through at most every second call
 * and spaces attempts 30 s apart using mPreviousTime.
 */
package dev.max.background.juve;

import android.content.Context;
import android.view.ViewGroup;

public class AdsUtilities {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static AdsUtilities instance = null;
    private Admob admobAdsManager;
    private Unity unityAdsManager;

    /**
     * Time in ms of the last interstitial attempt that passed canShowPopup. It is 0 until then, so
     * the first attempt is never held back by time.
     */
    private long mPreviousTime = 0;

    private boolean mCanShow = false;
    /**
     * Starts true and turns false in initialization only when the AdMob app id string is null or
     * has length 0.
     */
    private boolean mHasAdmob = true;

    private AdsUtilities() {
    }

    public static AdsUtilities getInstance() {
        if (instance == null) {
            instance = new AdsUtilities();
        }

        return instance;
    }

    public void initialization(Context ct, boolean isDebug) {
        admobAdsManager = new Admob();
        unityAdsManager = new Unity();

        // Both managers start up even when mHasAdmob ends up false, because the id check comes
        // after.
        admobAdsManager.initialization(ct, isDebug);
        unityAdsManager.initialization(ct, isDebug);

        String adId = ct.getString(R.string.admob_app_id);
        if (adId == null || adId.length() == 0) {
            mHasAdmob = false;
        }
    }

    public void showBanner(ViewGroup banner) {
        // Any exception from either manager is swallowed, so a banner failure never reaches the
        // caller.
        try {
            if (mHasAdmob) {
                admobAdsManager.showBanner(banner, new BannerCallback() {
                    @Override
                    public void OnLoadFail() {
                        // An AdMob load failure hands the same container to Unity; a Unity failure
                        // ends silently.
                        unityAdsManager.showBanner(banner, new BannerCallback() {
                            @Override
                            public void OnLoadFail() {
                            }
                        });

                    }
                });
            } else {
                unityAdsManager.showBanner(banner, new BannerCallback() {
                    @Override
                    public void OnLoadFail() {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public void showInterstitial(InterCallback listener) {
        try {
            if (canShowPopup()) {
                if (mHasAdmob) {
                    // An AdMob show failure falls through to Unity. The caller gets OnShowFail
                    // when both networks fail, or at once when canShowPopup refuses the request.
                    admobAdsManager.showInterstitial(new InterCallback() {
                        @Override
                        public void OnClose() {
                            listener.OnClose();
                        }

                        @Override
                        public void OnShowFail() {
                            unityAdsManager.showInterstitial(new InterCallback() {
                                @Override
                                public void OnClose() {
                                    listener.OnClose();
                                }

                                @Override
                                public void OnShowFail() {
                                    listener.OnShowFail();
                                }
                            });
                        }
                    });
                } else {
                    unityAdsManager.showInterstitial(new InterCallback() {
                        @Override
                        public void OnClose() {
                            listener.OnClose();
                        }

                        @Override
                        public void OnShowFail() {
                            listener.OnShowFail();
                        }
                    });
                }

                // Recorded as soon as the show is requested, whatever its later outcome, so a
                // failed show still starts the 30 s wait.
                mPreviousTime = System.currentTimeMillis();
            } else {
                listener.OnShowFail();
            }
        } catch (Exception e) {
            // An exception from either manager is reported the same way as a refused request.
            listener.OnShowFail();
        }
    }

    /**
     * Flips mCanShow on each call, so only every second call can pass, and only 30000 ms after the
     * last attempt. With mPreviousTime still 0, the first call passes, the second fails, and the
     * third passes if it comes 30 s or more after the first. On false, the listener gets
     * OnShowFail.
     */
    private boolean canShowPopup() {
        if (!mCanShow) {
            mCanShow = true;
        } else {
            mCanShow = false;
        }

        long now = System.currentTimeMillis();

        return mCanShow && now - mPreviousTime >= 30000;
    }

}
