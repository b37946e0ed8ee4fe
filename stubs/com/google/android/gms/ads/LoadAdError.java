/* Stand-in for the AdMob SDK, which no package registry serves: no server is called. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The real SDK's code for a failed network request. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError() {
        super(ERROR_CODE_NETWORK_ERROR, "No network connection");
    }
}
