/*
 * Loads popular search terms into the page's recentSearches list. The list is replaced, then
 * filled from getPopularSearchedTerms.items in response order.
 */
package lanmevia.mb32b;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHeader;
import unnamed.ResponseHandler;

final class PopularSearchHandler extends ResponseHandler {
    final MainPage page;

    PopularSearchHandler(MainPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // Replaced before parsing, so a parse failure leaves an empty list rather than the old
        // terms.
        this.page.recentSearches = new ArrayList<>();
        String response = "";
        if(responseBody != null) {
            response = new String(responseBody);
        }

        try {
            // A missing key or an empty body throws JSONException, which is printed, and the list
            // stays empty.
            JSONArray items = new JSONObject(response).getJSONObject("getPopularSearchedTerms").getJSONArray("items");
            int count = items.length();
            int index = 0;
            while(index < count) {
                // Each item is added through toString, so non-string items are stored as their
                // JSON text.
                this.page.recentSearches.add(items.get(index).toString());
                ++index;
            }

            StringBuilder message = new StringBuilder("Get item size: ");
            message.append(this.page.recentSearches.size());
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, HttpHeader[] headers, byte[] responseBody, Throwable error) {
        // On failure the existing list is kept, because the reset happens only on success.
        super.onFailure(statusCode, headers, responseBody, error);
    }
}
