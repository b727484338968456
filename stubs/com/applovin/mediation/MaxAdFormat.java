// Stand-in for AppLovin MAX's MaxAdFormat: the two formats the program compares against, and the
// banner height it lays out for (50 dp on phones, 90 dp on tablets).
package com.applovin.mediation;

import android.app.Activity;
import android.content.res.Configuration;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    /**
     * Only BANNER and INTERSTITIAL exist in this stub; the SDK's class also defines others, such
     * as MREC, LEADER and REWARDED.
     */
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", "Banner");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", "Interstitial");

    private final String label;
    private final String displayName;

    private MaxAdFormat(String label, String displayName) {
        this.label = label;
        this.displayName = displayName;
    }

    /** The format's readable name, e.g. for click reports. */
    public String getDisplayName() {
        return displayName;
    }

    /** The size in dp that a banner takes across the activity's width. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        boolean tablet = config.smallestScreenWidthDp >= 600;
        return new AppLovinSdkUtils.Size(config.screenWidthDp, tablet ? 90 : 50);
    }

    @Override
    public String toString() {
        return label;
    }
}
