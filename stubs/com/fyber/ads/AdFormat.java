// Stand-in for the Fyber SDK's com.fyber.ads.AdFormat (no registry serves the SDK).
package com.fyber.ads;

/**
 * The kind of ad asked for, named when no ad is available.
 */
public enum AdFormat {
    REWARDED_VIDEO
}
