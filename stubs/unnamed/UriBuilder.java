/*
 * Replacement for Apache HttpClient's URIBuilder under the name the app's shrinker gave it: the
 * parts of a java.net.URI as fields that callers change, and build() to join them again. Each
 * decoded part has an encoded twin taken from the URI; a caller that changes a part clears the
 * encoded twins, and build() then quotes the decoded part instead.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public final class UriBuilder {
    public String scheme;
    public String encodedSchemeSpecificPart;
    public String encodedAuthority;
    public String userInfo;
    public String encodedUserInfo;
    public String host;
    public int port;
    public String path;
    public String encodedPath;
    /** The query is kept as it stands: no caller changes it. */
    public String encodedQuery;
    public String fragment;
    public String encodedFragment;

    public UriBuilder(URI uri) {
        this.scheme = uri.getScheme();
        this.encodedSchemeSpecificPart = uri.getRawSchemeSpecificPart();
        this.encodedAuthority = uri.getRawAuthority();
        this.host = uri.getHost();
        this.port = uri.getPort();
        this.encodedUserInfo = uri.getRawUserInfo();
        this.userInfo = uri.getUserInfo();
        this.encodedPath = uri.getRawPath();
        this.path = uri.getPath();
        this.encodedQuery = uri.getRawQuery();
        this.encodedFragment = uri.getRawFragment();
        this.fragment = uri.getFragment();
    }

    /** The URI text; decoded parts are quoted by java.net.URI's own rules for each component. */
    public String build() throws URISyntaxException {
        // The text is returned unparsed, unlike URIBuilder.build, which returns a java.net.URI and
        // throws URISyntaxException when the joined text does not parse; here that exception comes
        // only from quoting a decoded user info, path or fragment.
        StringBuilder sb = new StringBuilder();
        if (scheme != null) {
            sb.append(scheme).append(':');
        }
        if (encodedSchemeSpecificPart != null) {
            sb.append(encodedSchemeSpecificPart);
        } else {
            boolean hasAuthority = false;
            if (encodedAuthority != null) {
                sb.append("//").append(encodedAuthority);
                hasAuthority = true;
            } else if (host != null) {
                sb.append("//");
                if (encodedUserInfo != null) {
                    sb.append(encodedUserInfo).append('@');
                } else if (userInfo != null) {
                    sb.append(new URI(null, userInfo, "h", -1, null, null, null).getRawUserInfo()).append('@');
                }
                // a bare IPv6 address needs its brackets back
                if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
                    sb.append('[').append(host).append(']');
                } else {
                    sb.append(host);
                }
                if (port >= 0) {
                    sb.append(':').append(port);
                }
                hasAuthority = true;
            }
            String rawPath = encodedPath != null ? encodedPath
                    : path != null ? new URI(null, null, path, null).getRawPath() : null;
            if (rawPath != null && !rawPath.isEmpty()) {
                // after an authority the path must be absolute
                if (hasAuthority && !rawPath.startsWith("/")) {
                    sb.append('/');
                }
                sb.append(rawPath);
            }
            if (encodedQuery != null) {
                sb.append('?').append(encodedQuery);
            }
        }
        if (encodedFragment != null) {
            sb.append('#').append(encodedFragment);
        } else if (fragment != null) {
            sb.append('#').append(new URI(null, null, null, fragment).getRawFragment());
        }
        return sb.toString();
    }
}
