package unnamed;

/**
 * Marks the playlists-tab row that the YouTube import guide (guide 7) points at; no row of this
 * kind is built yet, so that guide finds nothing to point at.
 */
public final class GuideItem {
}
