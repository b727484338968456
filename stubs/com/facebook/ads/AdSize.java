// Stand-in for Facebook Audience Network's AdSize: the banner size the program asks for.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    /**
     * Width and height are dropped, unlike Audience Network's AdSize, which keeps them.
     */
    private AdSize(int width, int height) {
    }
}
