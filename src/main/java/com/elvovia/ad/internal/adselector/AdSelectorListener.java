/*
 * Receives the outcome of one selection: either a prepared PlaybackContext or the MovieError
 * explaining the failure.
 */
package com.elvovia.ad.internal.adselector;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.MovieError;
import com.elvovia.ad.internal.context.PlaybackContext;

public interface AdSelectorListener {

    void onAdSuccessfullySelected(@NonNull final PlaybackContext context);

    void onFailureToSelectAd(@NonNull final MovieError error);
}
