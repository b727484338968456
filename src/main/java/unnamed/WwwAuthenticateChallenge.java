package unnamed;

import java.util.Collection;

/**
 * Challenge read for HTTP 401 responses from the WWW-Authenticate header.
 */
public final class WwwAuthenticateChallenge extends AuthChallenge {
    static {
        new WwwAuthenticateChallenge();
    }

    public WwwAuthenticateChallenge() {
        super(401, "WWW-Authenticate");
    }

    @Override
    public final Collection getHeaders(Response2 response) {
        return response.headers;
    }
}
