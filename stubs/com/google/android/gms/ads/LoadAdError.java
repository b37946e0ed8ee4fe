/* Stand-in for the AdMob SDK, which no package registry serves: no server is called. */
package com.google.android.gms.ads;

/** Handed to the listener when a load fails for want of a network. */
public class LoadAdError extends AdError {
}
