/*
 * Exposes the shared ChannelDefaults instance as a constant to implementing types.
 */
package unnamed;

public interface Defaults {
    public static final ChannelDefaults defaults = ChannelDefaults.INSTANCE;
}
