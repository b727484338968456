/*
 * Stateless singleton encoder: a writes a y8 value's a and b fields to the kl0 writer under the
 * networkType and mobileSubtype keys, which are built once in the static block. A value that is
 * not a y8 fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements jl0 {
    public static final NetworkInfoEncoder INSTANCE;
    public static final wt networkTypeKey;
    public static final wt mobileSubtypeKey;

    @Override
    public final void a(final Object value, final Object context) throws IOException {
        final th0 info = (th0) value;
        final kl0 writer = (kl0) context;
        writer.a(networkTypeKey, ((y8) info).a);
        writer.a(mobileSubtypeKey, ((y8) info).b);
    }

    static {
        INSTANCE = new NetworkInfoEncoder();
        networkTypeKey = wt.a("networkType");
        mobileSubtypeKey = wt.a("mobileSubtype");
    }
}
