/*
 * Single-method callback that receives a non-null LayoutSize.
 */
package com.elvovia.ad.internal.layouter;

import androidx.annotation.NonNull;

public interface LayoutObserver {
    void onLayoutChanged(@NonNull LayoutSize layout);
}
