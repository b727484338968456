/*
 * Implements one cookie rule class whose integer type, fixed at construction, selects which
 * attribute it handles. matches, validate and parseAttribute each switch on that type; for codes a
 * method does not list, it falls back to the parent or does nothing. Parsed attributes are written
 * straight into BasicCookie fields, and matches and validate cast their cookie argument to
 * BasicCookie, so they expect that subtype.
 */
package unnamed;

import java.util.Date;

public final class CookieAttributeRule extends CookieRule {

    public final int type;

    public CookieAttributeRule(int type) {
        this.type = type;
    }

    @Override
    public boolean matches(final ActivitySchedule cookie, final Endpoint origin) {
        switch (type) {
            case 2:
                // A secure cookie matches only a secure origin, while a non-secure cookie matches
                // any origin.
                return !((BasicCookie) cookie).secure || origin.secure;
            default:
                return super.matches(cookie, origin);
        }
    }

    @Override
    public void validate(final ActivitySchedule cookie, final Endpoint origin)
            throws ActionException {
        // Only type 4 checks anything here; every other type accepts the cookie without throwing.
        switch (type) {
            case 4:
                dm.t(cookie, "Cookie");
                // Version 0 passes and -1 throws.
                if (((BasicCookie) cookie).version < 0) {
                    throw new ActionException("Cookie version may not be negative");
                }
                break;
        }
    }

    @Override
    public final void parseAttribute(final BasicCookie cookie, final String value)
            throws InvalidCookieException {
        switch (type) {
            // Type 0 stores the raw value as given, null included, with no checks.
            case 0:
                cookie.value = value;
                return;
            case 1:
                if (value == null) {
                    throw new InvalidCookieException("Missing value for max-age attribute");
                }
                try {
                    int age = Integer.parseInt(value);
                    // This exception escapes the try because only NumberFormatException is caught
                    // below.
                    if (age < 0) {
                        throw new InvalidCookieException("Negative max-age attribute: "
                                + value);
                    }
                    // Multiplying by 1000L keeps the arithmetic in long, so a large age does not
                    // overflow int; a max-age of 3600 gives an expiry one hour from now, and 0
                    // gives the current instant.
                    cookie.expiryDate = new Date(System.currentTimeMillis() + age * 1000L);
                    return;
                } catch (NumberFormatException e) {
                    throw new InvalidCookieException("Invalid max-age attribute: "
                            + value);
                }
            case 2:
                // The value is ignored: the attribute's presence alone marks the cookie secure.
                cookie.secure = true;
                return;
            case 3:
                if (value == null) {
                    throw new InvalidCookieException("Missing value for version attribute");
                }
                // Unlike the default branch, a non-numeric version such as "abc" is swallowed here
                // and stored as 0 rather than rejected.
                int version = 0;
                try {
                    version = Integer.parseInt(value);
                } catch (NumberFormatException ignore) {
                }
                cookie.version = version;
                return;
            default:
                // This is the strict version parse: null, blank input such as "  " and non-numeric
                // text all throw. Integer.parseInt does not trim, so " 1" also throws.
                if (value == null) {
                    throw new InvalidCookieException("Missing value for version attribute");
                }
                if (value.trim().length() == 0) {
                    throw new InvalidCookieException("Blank value for version attribute");
                }
                try {
                    cookie.version = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw new InvalidCookieException("Invalid version: "
                            + e.getMessage());
                }
                return;
        }
    }

}
