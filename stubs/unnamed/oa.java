/*
 * Replacement for Apache HttpClient's HttpResponse under the name the app's shrinker gave it, as
 * far as authentication reads it: a() the status line (d its status code) and the challenges
 * the server sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class oa {
    public final int statusCode;
    public final List<vy> challenges = new ArrayList<>();

    public oa(int statusCode) {
        this.statusCode = statusCode;
    }

    public Status a() {
        return new Status(statusCode);
    }

    public static final class Status {
        public final int d;

        public Status(int statusCode) {
            this.d = statusCode;
        }
    }
}
