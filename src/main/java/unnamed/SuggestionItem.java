/*
 * Value object for one drop-down row: the title shown, the row type, and the saved thumbnail and
 * artist text.
 */
package unnamed;

/**
 * A row of the search drop-down. Types: 0 section header, 1 top search, 2 search history,
 * 4 autocomplete, 8 "clear search history". tag and meta are saved with the search history
 * (thumbnail and artist); a non-empty meta opens the artist's page instead of a plain search.
 */
public final class SuggestionItem {
    public final String title;
    public final int type;
    public final String tag;
    public final String meta;

    /**
     * All fields are final, so a row never changes after it is built.
     */
    public SuggestionItem(String title, int type, String tag, String meta) {
        this.title = title;
        this.type = type;
        this.tag = tag;
        this.meta = meta;
    }

    /** The text the drop-down puts into the search field. */
    @Override
    public String toString() {
        return title;
    }
}
