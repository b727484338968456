/*
 * Builds a new cookie spec chosen by kind: 0 default, 1 and 3 two compat variants with different
 * constructor arguments, 2 empty, 4 strict, and any other value extended. create ignores its
 * HttpContext and uses fixed settings. createWithParams takes date patterns from a ValueBag, and
 * for kind 0, kind 4 and the extended kind also the single-cookie-header flag. With a null bag it
 * falls back to the same settings as create.
 */
package unnamed;

import java.util.Collection;

public final class CookieSpecFactory implements ResultFactory {
    // Selects which cookie spec variant this factory creates.
    public final int kind;

    public CookieSpecFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The HttpContext is never read; each call returns a fresh spec with null date patterns and,
     * where the constructor takes one, the single-header flag off.
     */
    @Override
    public final ItemProvider create(HttpContext httpContext) {
        switch (this.kind) {
            case 0:
                return new DefaultCookieSpec(false, (String[]) null);
            case 1:
                return new CompatCookieSpec(0, (String[]) null);
            case 2:
                return new EmptyCookieSpec();
            case 3:
                return new CompatCookieSpec((String[]) null, 1, (byte) 0);
            case 4:
                return new StrictCookieSpec(false, (String[]) null);
            default:
                return new ExtendedCookieSpec(false, (String[]) null);
        }
    }

    /**
     * Same kind mapping as create, but settings come from valueBag; kinds 1, 2 and 3 never read
     * the single-header flag.
     */
    public final ItemProvider createWithParams(ValueBag valueBag) {
        switch (this.kind) {
            case 0:
                if (valueBag == null) {
                    return new DefaultCookieSpec(false, (String[]) null);
                }
                // The parameter must be a Collection of Strings or the cast or toArray throws; a
                // missing parameter passes null patterns, not an empty array.
                Collection collection = (Collection) valueBag.getParam("http.protocol.cookie-datepatterns");
                String[] patterns = collection != null ? (String[]) collection.toArray(new String[collection.size()]) : null;
                // valueBag must also implement SettingsReader or this cast throws
                // ClassCastException; false is passed as the default for the flag.
                SettingsReader settings = (SettingsReader) valueBag;
                return new DefaultCookieSpec(settings.getBoolean("http.protocol.single-cookie-header", false), patterns);
            case 1:
                if (valueBag == null) {
                    return new CompatCookieSpec(0, (String[]) null);
                }
                Collection collection2 = (Collection) valueBag.getParam("http.protocol.cookie-datepatterns");
                // Compat variant for kind 1 takes only the patterns, never the header flag.
                return new CompatCookieSpec(0, collection2 != null ? (String[]) collection2.toArray(new String[collection2.size()]) : null);
            case 2:
                return new EmptyCookieSpec();
            case 3:
                if (valueBag == null) {
                    return new CompatCookieSpec((String[]) null, 1, (byte) 0);
                }
                Collection collection3 = (Collection) valueBag.getParam("http.protocol.cookie-datepatterns");
                return new CompatCookieSpec(collection3 != null ? (String[]) collection3.toArray(new String[collection3.size()]) : null, 1, (byte) 0);
            case 4:
                if (valueBag == null) {
                    return new StrictCookieSpec(false, (String[]) null);
                }
                // Reads patterns and flag exactly as kind 0 does, but feeds them to
                // StrictCookieSpec.
                Collection collection4 = (Collection) valueBag.getParam("http.protocol.cookie-datepatterns");
                String[] patterns4 = collection4 != null ? (String[]) collection4.toArray(new String[collection4.size()]) : null;
                SettingsReader settings4 = (SettingsReader) valueBag;
                return new StrictCookieSpec(settings4.getBoolean("http.protocol.single-cookie-header", false), patterns4);
            default:
                if (valueBag == null) {
                    return new ExtendedCookieSpec(false, (String[]) null);
                }
                Collection collection5 = (Collection) valueBag.getParam("http.protocol.cookie-datepatterns");
                String[] patterns5 = collection5 != null ? (String[]) collection5.toArray(new String[collection5.size()]) : null;
                SettingsReader settings5 = (SettingsReader) valueBag;
                return new ExtendedCookieSpec(settings5.getBoolean("http.protocol.single-cookie-header", false), patterns5);
        }
    }
}
