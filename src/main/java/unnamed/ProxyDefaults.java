package unnamed;

import java.util.Collections;

/**
 * Holds shared placeholder constants only and is not instantiated directly.
 */
public abstract class ProxyDefaults {

    /** Placeholder host that stands for no host. */
    public static final HostAddress NO_HOST = new HostAddress("127.0.0.255", 0, "no-host");

    /** Placeholder route to the no-host target, without proxies, plain and not secure. */
    public static final HttpRoute DEFAULT_CONFIG = new HttpRoute(NO_HOST, null, Collections.emptyList(), false, ProxyType.PLAIN, LayerMode.PLAIN);
}
