/*
 * Lets a banner loader report a failed load back to the code that asked for the banner.
 */
package dev.max.background.juve;

public interface BannerCallback {
    void OnLoadFail();
}
