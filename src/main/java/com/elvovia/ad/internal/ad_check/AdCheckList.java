/*
 * Pairs a result code with a list of ad-check items; the list is stored as given and may be null.
 */
package com.elvovia.ad.internal.ad_check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AdCheckList {

    @NonNull public final int code;
    @Nullable public final List<AdCheckItem> entries;

    public AdCheckList(final @NonNull int code, @Nullable final ArrayList<AdCheckItem> entries) {
        this.code = code;
        this.entries = entries;
    }
}
