/*
 * Reports when an interstitial closes or fails to show.
 */
package dev.max.background.juve;

public interface InterCallback {
    public void OnClose();
    public void OnShowFail();
}
