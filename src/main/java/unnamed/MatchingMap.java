/*
 * Maps AuthScope keys to Logger3 values in a ConcurrentHashMap and finds the value for a scope.
 * When no key matches exactly, it falls back to the closest stored scope. Scheme, realm, port and
 * host are weighted 1, 2, 4 and 8, so a host match outweighs the other three together. A field
 * that is set on both sides but differs rules the candidate out, while a field left unset on
 * either side neither adds nor rules out.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Set;

public final class MatchingMap {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    public final Logger3 findBestMatch(AuthScope authScope) {
        Logger3 match = (Logger3) this.entries.get(authScope);
        if (match == null) {
            // Starting at -1 lets a candidate scoring 0, with every field unset on one side, still
            // beat having no match.
            int bestScore = -1;
            AuthScope bestScope = null;
            // Score every stored scope by how closely it fits; -1 marks an incompatible one.
            for (AuthScope candidate : (Set<AuthScope>) this.entries.keySet()) {
                String candidateScheme = candidate.scheme;
                String scheme = authScope.scheme;
                int score;
                if (AppUtils2.equalsNullSafe(scheme, candidateScheme)) {
                    score = 1;
                } else if (scheme != null && candidate.scheme != null) {
                    score = -1;
                } else {
                    score = 0;
                }
                if (score != -1) {
                    String realm = authScope.realm;
                    String candidateRealm = candidate.realm;
                    int realmScore = score;
                    if (AppUtils2.equalsNullSafe(realm, candidateRealm)) {
                        score = realmScore + 2;
                    } else {
                        if (realm != null && candidateRealm != null) {
                            realmScore = -1;
                        }
                        score = realmScore;
                    }
                }
                if (score != -1) {
                    // A port of -1 on either side acts as a wildcard: it differs from a concrete
                    // port without ruling the candidate out.
                    int port = authScope.port;
                    int candidatePort = candidate.port;
                    if (port == candidatePort) {
                        score += 4;
                    } else {
                        if (port != -1 && candidatePort != -1) {
                            score = -1;
                        }
                    }
                }
                if (score != -1) {
                    String host = authScope.host;
                    String candidateHost = candidate.host;
                    if (AppUtils2.equalsNullSafe(host, candidateHost)) {
                        score += 8;
                    } else if (host != null && candidateHost != null) {
                        score = -1;
                    }
                }
                // Ties keep the first candidate seen, and ConcurrentHashMap does not fix that
                // order. Example: query (http, realm r, port 80, host a.com). Candidate (null, r,
                // -1, a.com) scores 0+2+0+8 = 10, while candidate (http, r, 80, b.com) is ruled
                // out by its host.
                if (score > bestScore) {
                    bestScope = candidate;
                    bestScore = score;
                }
            }
            // Returns null when the map is empty or every candidate scored -1.
            if (bestScope != null) {
                return (Logger3) this.entries.get(bestScope);
            }
        }
        return match;
    }

    public final String toString() {
        return this.entries.toString();
    }
}
