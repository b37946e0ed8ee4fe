/* Stand-in for the Unity Ads SDK, which no package registry serves: no server is called. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static Context sContext;

    /** Succeeds while the device reports an active network connection; the result comes later. */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        // The game id and test mode are ignored and only the network decides success, unlike the
        // real SDK.
        sContext = context.getApplicationContext();
        boolean online = isOnline(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "No network connection");
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean online = sContext != null && isOnline(sContext);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sContext == null) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized");
            } else if (online) {
                listener.onUnityAdsAdLoaded(placementId);
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INTERNAL_ERROR, "No network connection");
            }
        });
    }

    /** Shows nothing: the ad starts and completes at once. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        // Completes even when no load has succeeded, so a show failure is never reported, unlike
        // the real SDK.
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
