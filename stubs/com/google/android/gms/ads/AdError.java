/* Stand-in for the AdMob SDK, which no package registry serves: no server is called. */
package com.google.android.gms.ads;

/**
 * Empty in this stub, unlike the SDK's AdError, which carries a code, a message and a domain.
 */
public class AdError {
}
