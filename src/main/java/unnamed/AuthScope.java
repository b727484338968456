/*
 * Holds an authentication scope of host, port, realm and scheme, with value equality and a
 * readable form. The constructor normalizes its inputs: it lowercases the host, uppercases the
 * scheme and turns every negative port into -1. As a result, equals and hashCode compare only
 * normalized values, while nulls stay null. ANY has every field null and port -1.
 */
package unnamed;

import java.util.Locale;

public final class AuthScope {

    public final String scheme;

    public final String realm;

    public final String host;

    public final int port;

    public static final AuthScope ANY = new AuthScope(null, -1, null, null);

    public AuthScope(final String host, final int port, final String realm, final String scheme) {
        this.host = host == null ? null : host.toLowerCase(Locale.ENGLISH);
        // E.g. ports -1 and -80 both become -1, so scopes that differ only in these ports are
        // equal.
        this.port = port < 0 ? -1 : port;
        this.realm = realm == null  ? null : realm;
        this.scheme = scheme == null ? null : scheme.toUpperCase(Locale.ENGLISH);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthScope)) {
            // AuthScope extends Object, so this is an identity check, and it is false because the
            // same-reference case returned above.
            return super.equals(obj);
        }
        final AuthScope that = (AuthScope) obj;
        return AppUtils2.equalsNullSafe(this.host, that.host)
            && this.port == that.port
            && AppUtils2.equalsNullSafe(this.realm, that.realm)
            && AppUtils2.equalsNullSafe(this.scheme, that.scheme);
    }

    @Override
    public int hashCode() {
       // Starts from 17 and folds in the same four fields that equals compares, so equal scopes
       // hash alike.
       int hash = 17;
       hash = AppUtils2.hashWith(hash, this.host);
       hash = AppUtils2.hashWith(hash, this.port);
       hash = AppUtils2.hashWith(hash, this.realm);
       hash = AppUtils2.hashWith(hash, this.scheme);
       return hash;
    }

    @Override
    public String toString() {
        // E.g. scheme "basic", realm "r", host "h" and port 80 give "BASIC 'r'@h:80". A null realm
        // prints "<any realm>", and the port appears only when a host is set.
        final StringBuilder buf = new StringBuilder();
        if (this.scheme != null) {
            buf.append(this.scheme.toUpperCase(Locale.ENGLISH)).append(' ');
        }
        if (this.realm != null) {
            buf.append('\'').append(this.realm).append('\'');
        } else {
            buf.append("<any realm>");
        }
        if (this.host != null) {
            buf.append('@').append(this.host);
            if (this.port >= 0) {
                buf.append(':').append(this.port);
            }
        }
        return buf.toString();
    }

}
