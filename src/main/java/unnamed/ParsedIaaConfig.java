package unnamed;

/**
 * A full-page ad read from its JSON (StreamPatchUtils.parseIaaConfig): an image ad
 * (IaaConfigFull, shown by ImageAdDialog) or a web page (IaaConfigBasic, shown by DialogLoader).
 */
public abstract class ParsedIaaConfig {
}
