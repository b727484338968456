/*
 * Pairs a MainPage with a kind number. The one-argument constructor stores -1 as the kind, and no
 * behaviour uses either field.
 */
package unnamed;

import lanmevia.mb32.MainPage;

/**
 * Listener objects MainPage keeps for its pages (kind 0 primary, 4 secondary); nothing is called
 * on them yet.
 */
public final class MainPageListener {
    public final MainPage page;
    public final int kind;

    public MainPageListener(MainPage page) {
        this(page, -1);
    }

    public MainPageListener(MainPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }
}
