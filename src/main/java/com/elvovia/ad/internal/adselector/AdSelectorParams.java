/*
 * Bundles what AdSelector's local selection uses: random drives the suppression roll and the
 * weighted pick, context supplies slots, and cache holds a stored error that is consumed when no
 * slot is found.
 */
package com.elvovia.ad.internal.adselector;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdValidator;
import com.elvovia.ad.internal.LastErrorHolder;
import com.elvovia.ad.internal.context.AdSlotPool;

import java.util.Random;

public final class AdSelectorParams {

    @NonNull public final AdValidator validator;
    @NonNull public final AdSlotPool context;
    @NonNull public final Random random;
    @NonNull public final LastErrorHolder cache;

    public AdSelectorParams(
            @NonNull final AdValidator validator,
            @NonNull final AdSlotPool context,
            @NonNull final Random random,
            @NonNull final LastErrorHolder cache) {
        this.validator = validator;
        this.context = context;
        this.random = random;
        this.cache = cache;
    }
}
