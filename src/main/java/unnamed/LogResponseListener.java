/*
 * Volley success listener for the action log posts. It accepts any response and does nothing with
 * it; kind is only stored.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Success listener of the action log posts. The server's answer carries nothing the app uses, so
 * a delivered log needs no further step; kind tells which request it was made for.
 */
public final class LogResponseListener implements Response.Listener {
    public final int kind;

    public LogResponseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
    }
}
