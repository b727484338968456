package unnamed;

/**
 * The sender of action logs that RequestErrorListener kind 0 is made for. The retry of a failed
 * log needs nothing of it but that it is set.
 */
public final class SearchVideoHolderOwner {
}
