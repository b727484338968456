/*
 * Callback that receives the items of a finished ad check.
 */
package com.elvovia.ad.internal.ad_check;

import androidx.annotation.NonNull;

import java.util.List;

public interface AdCheckListener {

    void onAdCheckResult(@NonNull final List<AdCheckItem> adCheckEntries);

}
