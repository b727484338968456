/*
 * Runnable that calls one no-argument method on the stored HTTP client, chosen by eventType.
 * Values 0 and 1 each pick their own method, and any other value picks the third.
 */
package unnamed;

public final class HttpClientRunnable implements Runnable {

    public final com.elvovia.ad.internal.http.client.a client;
    public final int eventType;

    public HttpClientRunnable(com.elvovia.ad.internal.http.client.a httpClient, int eventType) {
        this.eventType = eventType;
        this.client = httpClient;
    }

    @Override
    public final void run() {
        com.elvovia.ad.internal.http.client.a httpClient = this.client;
        switch (this.eventType) {
            case 0:
                httpClient.d();
                return;
            case 1:
                httpClient.b();
                return;
            default:
                httpClient.f();
                return;
        }
    }
}
