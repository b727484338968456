/*
 * Maps names to factories in one concurrent map, storing every name in lowercase. The kind picks
 * what create builds: kind 0 gives an AuthSchemeProvider over this registry, and any other kind
 * gives a RegistryLookup. Both register methods write into the same map, so a name registered
 * through one replaces the entry made through the other.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Locale;

public final class KeyedRegistry {
    public final int kind;
    public final ConcurrentHashMap entries;

    public KeyedRegistry(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                entries = new ConcurrentHashMap();
                return;
            default:
                entries = new ConcurrentHashMap();
                return;
        }
    }

    public final Object create(String schemeName) {
        switch (this.kind) {
            case 0:
                return new AuthSchemeProvider(this, schemeName);
            default:
                return new RegistryLookup(this, schemeName);
        }
    }

    public void register(String str, SchemeFactory factory) {
        // Lowercasing with Locale.ENGLISH stores "Basic" and "BASIC" under one key whatever the
        // default locale.
        this.entries.put(str.toLowerCase(Locale.ENGLISH), factory);
    }

    public void registerCallback(String str, CallbackFactory factory) {
        this.entries.put(str.toLowerCase(Locale.ENGLISH), factory);
    }
}
