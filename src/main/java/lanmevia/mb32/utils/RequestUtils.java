/*
 * Builds a form body with one field, "artists", holding the followed-artists JSON turned into its
 * string text.
 */
package lanmevia.mb32.utils;

import android.content.Context;

import okhttp3.FormBody;

/**
 * The form posted with a newsfeed page: the feed is chosen by the artists the user follows, the
 * same list the discover page sends.
 */
public final class RequestUtils {
    public static FormBody requestParams(Context context) {
        return new FormBody.Builder().add("artists", AppUtils.getArtistsJson(context).toString()).build();
    }
}
