/* Stand-in for the Unity Ads SDK, which no package registry serves: no server is called. */
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The standard phone banner, in dp. */
    public static UnityBannerSize getDynamicSize(Context context) {
        // Fixed at 320 by 50 and ignores the context, unlike the real method, which sizes by
        // screen.
        return new UnityBannerSize(320, 50);
    }
}
