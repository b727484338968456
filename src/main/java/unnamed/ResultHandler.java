package unnamed;

/**
 * Receives connectivity reports: the first argument is whether the network is available (a
 * Boolean), the second the kind of network (a String, "unknown" when it is not known).
 */
public interface ResultHandler extends BinaryInvoker {
}
