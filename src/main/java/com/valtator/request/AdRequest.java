package com.valtator.request;

/**
 * Handle class for performing an active OpenRTB Ad Request
 *
 * @param <T> the platform specific request class object
 */
public interface AdRequest<T> {
    /**
     * Attempts to cancel a pending {@code AdRequest}.
     *
     * @return {@code false} if the request was already cancelled.
     */
    boolean cancel();

    /**
     * The {@code AdResponse} received for this request, or {@code null} if none has been received.
     */
    AdResponse response();
}
