/*
 * HTTP request whose method name is the constructor's string, returned unchanged by getMethod().
 */
package unnamed;

public final class FixedMethodRequest extends HttpRequestBase {
    public final String method;

    public FixedMethodRequest(String method) {
        this.method = method;
    }

    @Override
    public final String getMethod() {
        return method;
    }
}
