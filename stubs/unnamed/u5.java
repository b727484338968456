/*
 * Replacement for Apache HttpClient's AuthState under the name the app's shrinker gave it: a the
 * state, kept as a 1-based int (1 unchallenged, 2 challenged, 3 handshake, 4 failure, 5
 * success), b the chosen scheme, c its credentials, d the options still to try; a() resets it
 * and b(state) sets the state.
 */
package unnamed;

import java.util.Queue;

public class u5 {
    public int a = 1;
    public Scheme b;
    public Object c;
    public Queue d;

    public void a() {
        a = 1;
        b = null;
        c = null;
        d = null;
    }

    public void b(int state) {
        a = state;
    }

    /** An authentication scheme: d() its name, h() takes a challenge, e() whether it is done. */
    public interface Scheme {
        String d();

        void h(vy challenge) throws tb0;

        boolean e();
    }
}
