/* Stand-in for the Unity Ads SDK, which no package registry serves: no server is called. */
package com.unity3d.services.banners;

/**
 * Carries no error code or message, unlike the real class.
 */
public class BannerErrorInfo {
}
