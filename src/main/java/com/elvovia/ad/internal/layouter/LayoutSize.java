/*
 * Immutable measure of how much of a length is filled, with the remaining length, the fill ratio,
 * and fullscreen, visibility and clipping flags. create clamps and derives these values, while the
 * constructor stores whatever it is given.
 */
package com.elvovia.ad.internal.layouter;

public final class LayoutSize {
    public final int filledLength;
    public final int totalLength;
    public final int remainingLength;
    public final float ratio;
    public final boolean isFullscreen;
    public final boolean isVisible;
    public final boolean isClipped;

    /**
     * Compares only the two stored lengths and the three flags, not remainingLength or ratio;
     * LayoutObservable uses this comparison to skip repeated layouts.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LayoutSize)) {
            return false;
        }
        final LayoutSize other = (LayoutSize)o;
        return this.filledLength == other.filledLength
                && this.totalLength == other.totalLength
                && this.isFullscreen == other.isFullscreen
                && this.isVisible == other.isVisible
                && this.isClipped == other.isClipped;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        int result = filledLength;
        result = result * 13 + totalLength;
        result = result * 13
                + (isFullscreen ? 1231 : 1237);
        result = result * 13
                + (isVisible ? 1231 : 1237);
        result = result * 13
                + (isClipped ? 1231 : 1237);
        return result;
    }

    /**
     * Fullscreen forces a full fill with ratio 1, and a non-positive total gives 0 filled and
     * ratio 0. Otherwise filled is capped at total: 30 of 120 gives ratio 0.25 and remaining 90,
     * while 150 of 100 becomes 100 filled, ratio 1.0 and remaining 0.
     */
    public static LayoutSize create(
            int filledLength, int totalLength, boolean isFullscreen, boolean isVisible, boolean isClipped) {
        final float ratio;
        final int filledLength2;
        if (isFullscreen) {
            ratio = 1.0f;
            filledLength2 = totalLength;
        } else if (totalLength <= 0) {
            ratio = 0.0f;
            filledLength2 = 0;
        } else {
            filledLength2 = Math.min(filledLength, totalLength);
            ratio = ((float)filledLength2) / ((float)totalLength);
        }
        return new LayoutSize(
                filledLength2,
                totalLength,
                totalLength - filledLength2,
                ratio,
                isFullscreen,
                isVisible,
                isClipped);
    }

    public LayoutSize(
            int filledLength,
            int totalLength,
            int remainingLength,
            float ratio,
            boolean isFullscreen,
            boolean isVisible,
            boolean isClipped) {
        this.filledLength = filledLength;
        this.totalLength = totalLength;
        this.remainingLength = remainingLength;
        this.ratio = ratio;
        this.isFullscreen = isFullscreen;
        this.isVisible = isVisible;
        this.isClipped = isClipped;
    }
}
