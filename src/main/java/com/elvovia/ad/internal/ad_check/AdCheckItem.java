/*
 * One entry of an ad-check result: type ordinal 0 makes AdSelector use ad directly, ordinal 1
 * makes it look up the cached ad named by adId.
 */
package com.elvovia.ad.internal.ad_check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.Ad;

public final class AdCheckItem {
    @NonNull public final int type;
    @Nullable public final Ad ad;
    @Nullable public final String adId;

    public AdCheckItem(final @NonNull int type, final @Nullable Ad ad, final @Nullable String adId) {
        this.type = type;
        this.ad = ad;
        this.adId = adId;
    }
}
