/*
 * Builds an authentication handler for one scheme name fixed at construction. On each create call
 * it looks the name up in the shared registry and asks the matching factory for a handler. An
 * unknown name ends in IllegalStateException.
 */
package unnamed;

import java.util.Locale;

public final class AuthSchemeProvider implements AuthSchemeSource {
    public final KeyedRegistry registry;
    public final String name;

    public AuthSchemeProvider(KeyedRegistry authSchemeRegistry, String str) {
        this.registry = authSchemeRegistry;
        this.name = str;
    }

    @Override
    public final AuthHandler create(RequestContext context) {
        ((HttpRequest2) context.getAttribute("http.request")).getParams();
        KeyedRegistry authSchemeRegistry = this.registry;
        authSchemeRegistry.getClass();
        String str = this.name;
        AdRequestBase.checkNotNull(str, "Name");
        // The key is lower-cased in the English locale, so "Basic" and "BASIC" find the same
        // factory.
        AuthHandlerFactory factory = (AuthHandlerFactory) authSchemeRegistry.entries.get(str.toLowerCase(Locale.ENGLISH));
        if (factory != null) {
            return factory.create();
        }
        throw new IllegalStateException("Unsupported authentication scheme: ".concat(str));
    }
}
