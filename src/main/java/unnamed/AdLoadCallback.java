/*
 * Holds what one pending interstitial needs once its countdown ends.
 */
package unnamed;

/**
 * The interstitial that a LoadingAdDialog counts down to: which placement asked for it and the
 * AdManager that shows it when the countdown reaches zero.
 */
public final class AdLoadCallback {

    /**
     * The placement slot and kind of the request, which are handed back to adManager.
     */
    public final int adSlot;
    public final int kind;
    public final AdManager adManager;

    public AdLoadCallback(int adSlot, int kind, AdManager adManager) {
        this.adSlot = adSlot;
        this.kind = kind;
        this.adManager = adManager;
    }
}
