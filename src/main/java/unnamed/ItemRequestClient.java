/*
 * Requests one item by id as JSON through Volley, queued on the shared limiter. Success goes to
 * ResponseListener mode 16, and failure to a RequestErrorListener that keeps the base URL, context
 * and id.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

public final class ItemRequestClient extends AdLoader2 {
    public final CompositeCallback listener;

    public ItemRequestClient(CompositeCallback compositeCallback) {
        this.listener = compositeCallback;
    }

    public void requestItem(Context context, int itemId, String baseUrl) {
        // The id is appended directly to baseUrl, so baseUrl must end with its separator. For
        // example, a base ending "/items/" and id 7 give ".../items/7?uuid=...&appId=<package>".
        // Request method 0 is GET.
        String url = baseUrl + itemId + "?uuid=" + SettingsCache.getUniqueUuid(context) + "&appId=" + context.getPackageName();
        SharedHelper.defaultLimiter.getInstance(context).addToQueue(new JsonObjectRequest(0, url, null, new ResponseListener(this, 16), new RequestErrorListener(baseUrl, this, context, itemId, 2)));
    }
}
