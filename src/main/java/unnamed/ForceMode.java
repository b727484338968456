package unnamed;

public enum ForceMode {
    /**
     * No ratio is forced.
     */
    FORCE_NONE,
    /** Force a square ratio. */
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
