/*
 * Holds a singleton and a channel buffer size that is read once, at class load, through a system
 * property lookup.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER = (int) Preconditions2.systemProp(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer");
}
