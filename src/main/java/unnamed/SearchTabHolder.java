/*
 * Wraps the DataCache through which a search answer reaches the discover page; the field is final
 * and set once.
 */
package unnamed;

/**
 * Target of the discover page's "searchPage" request when it goes through NewsLoadCallback
 * (mode 0): the answer becomes MainPage.cachedItems and the page shows it.
 */
public final class SearchTabHolder {
    public final DataCache cache;

    public SearchTabHolder(DataCache cache) {
        this.cache = cache;
    }
}
