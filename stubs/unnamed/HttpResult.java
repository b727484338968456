// Replacement for Crashlytics' settings HTTP response: the status code and the body text of one
// GET.
package unnamed;

public final class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
