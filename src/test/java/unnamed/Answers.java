/*
 * Helpers for tests against a local MockWebServer. serve installs a dispatcher that answers by
 * address. take reads recorded requests until one matches. waitFor and settle sleep and idle the
 * main looper, so that OkHttp results posted there get to run.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;

/**
 * The local server's answers by server method: the program sends requests of its own (balance,
 * config, feeds) beside the one a test looks at, so answers go by the address, not by order.
 */
final class Answers {
    private Answers() {
    }

    /**
     * pairs: a part of the address, then the body answered to it (null: the server refuses with
     * 500); anything else gets "{}".
     */
    static void serve(MockWebServer server, String... pairs) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String url = request.getUrl().toString();
                // Pairs are tried in order, and the first part found anywhere in the URL wins. A
                // short part can therefore catch addresses meant for a longer one listed after it.
                // An odd count of arguments makes pairs[i + 1] throw.
                for (int i = 0; i < pairs.length; i += 2) {
                    if (url.contains(pairs[i])) {
                        // Example: serve(server, "redeem", null) answers any URL containing
                        // "redeem" with status 500 and no body.
                        return pairs[i + 1] == null ? new MockResponse.Builder().code(500).build()
                                : new MockResponse.Builder().body(pairs[i + 1]).build();
                    }
                }
                return new MockResponse.Builder().body("{}").build();
            }
        });
    }

    /** The first request whose address holds part, or null when none came within a few seconds. */
    static RecordedRequest take(MockWebServer server, String part) throws InterruptedException {
        RecordedRequest request;
        // takeRequest removes each request it returns, so requests skipped here are gone for later
        // calls. Each wait lasts up to three seconds, and the loop ends at the first quiet one.
        while ((request = server.takeRequest(3, TimeUnit.SECONDS)) != null) {
            if (request.getUrl().toString().contains(part)) {
                return request;
            }
        }
        return null;
    }

    /** Waits (a few seconds at most) until done, letting the answers reach the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms, about five seconds. It returns quietly on timeout, so
        // callers assert the condition themselves.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the answers on OkHttp's threads reach the main looper and run there. */
    static void settle() throws InterruptedException {
        // Ten fixed rounds of 50 ms, about half a second, with no condition to end early.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
