/*
 * Renders a feed item as a grid of six genre tiles from a JSON object whose items array lists the
 * genres. Each tile takes its picture address, label, icon and click target from the matching
 * array entry. The icon is chosen by genreIconFor from the entry's first thumbnail effect. Missing
 * or malformed data never stops rendering: a tile without data keeps an empty label, the default
 * music icon, an empty picture address and no click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanmevia.mb32.classes.SquareImageView;
import lanmevia.mb32b.R;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GenreGridAdapter implements FeedItem {
    public final Context context;
    public final JSONObject json;
    public final JSONArray items;
    /**
     * One container id per tile, in tile order. getView reads exactly six, so this array and the
     * loop bound must change together.
     */
    public final int[] rowLayoutIds = {R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6};

    public GenreGridAdapter(Context context, JSONObject json) {
        this.json = json;
        this.context = context;
        JSONArray items;
        try {
            // Reading element 0 makes an empty or absent items array throw, so such input leaves
            // items as an empty JSONArray.
            json.getJSONArray("items").getJSONObject(0);
            items = json.getJSONArray("items");
        } catch (JSONException e) {
            json = new JSONObject();
            items = new JSONArray();
        }
        this.items = items;
    }

    @Override
    public final int getViewType() {
        return 15;
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, int index) {
        View genreLayout = inflater.inflate(R.layout.listitem_three_column_genre, null);
        // Runs six times whatever the items length. For i past the end, getJSONObject throws and
        // the tile takes the fallback values.
        for (int i = 0; i < 6; i++) {
            JSONObject genre_holder = new JSONObject();
            int genre_icon = R.drawable.ic_genre_music;
            String genre = "";
            String url;
            try {
                genre_holder = this.items.getJSONObject(i);
                url = genre_holder.getJSONObject("views").getJSONObject("main").getJSONObject("thumbnail").getString("url");
                // Nested so that a missing label or icon keeps the picture address already read.
                // Only the outer catch blanks the address.
                try {
                    genre = genre_holder.getJSONObject("views").getJSONObject("main").getString("mainText");
                    // The icon is looked up only when both thumbnail and its effects are present.
                    // Otherwise the default music icon stays.
                    if (!genre_holder.isNull("thumbnail") && !genre_holder.getJSONObject("thumbnail").isNull("effects")) {
                        genre_icon = genreIconFor(genre_holder.getJSONObject("thumbnail").getJSONArray("effects").getJSONObject(0).getString("genre"));
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                url = "";
            }
            RelativeLayout relativeLayout = genreLayout.findViewById(this.rowLayoutIds[i]);
            int j = 0;
            while (true) {
                if (j >= relativeLayout.getChildCount()) {
                    break;
                }
                View child = relativeLayout.getChildAt(j);
                // SquareImageView is matched at the top level and gets the remote image. Plain
                // icons and labels are set only inside the LinearLayout.
                if (child instanceof SquareImageView) {
                    AppUtils.loadImage(url, (ImageView) child, 8);
                } else if (child instanceof LinearLayout) {
                    int k = 0;
                    while (true) {
                        if (k >= ((LinearLayout) child).getChildCount()) {
                            break;
                        }
                        View secondChild = ((LinearLayout) child).getChildAt(k);
                        if (secondChild instanceof ImageView) {
                            ((ImageView) secondChild).setImageResource(genre_icon);
                        } else if (secondChild instanceof TextView) {
                            ((TextView) secondChild).setText(genre);
                        }
                        k++;
                    }
                }
                j++;
            }
            try {
                // For a tile without data, genre_holder is still the empty object, so this throws
                // and the tile gets no click listener.
                relativeLayout.setOnClickListener(new JsonClickListener(this.context, genre_holder.getJSONObject("views").getJSONObject("main").getJSONObject("mainLink"), new JSONObject(), null));
            } catch (Exception e) {
            }
        }
        return genreLayout;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    /**
     * Matches are exact and case-sensitive, so any other text, such as "rock" or "Jazz", gets the
     * default music icon, as do Relaxation and Easy Listening.
     */
    public static int genreIconFor(String genre) {
        if (genre.equals("Country")) {
            return R.drawable.ic_genre_country;
        }
        if (genre.equals("Rock")) {
            return R.drawable.ic_genre_rock;
        }
        if (genre.equals("R&B / Hip-Hop")) {
            return R.drawable.ic_genre_rnb;
        }
        if (genre.equals("Travel")) {
            return R.drawable.ic_genre_travel;
        }
        if (genre.equals("Soul/Jazz")) {
            return R.drawable.ic_genre_jazz;
        }
        if (genre.equals("Coffee Shop Music")) {
            return R.drawable.ic_genre_coffee;
        }
        // Dance / Club shares the pub icon with the literal "pub".
        if (genre.equals("Dance / Club")) {
            return R.drawable.ic_genre_pub;
        }
        if (genre.equals("Metal")) {
            return R.drawable.ic_genre_metal;
        }
        if (genre.equals("Relaxation")) {
            return R.drawable.ic_genre_music;
        }
        if (genre.equals("Opera")) {
            return R.drawable.ic_genre_opera;
        }
        if (genre.equals("Workout")) {
            return R.drawable.ic_genre_workout;
        }
        if (genre.equals("Easy Listening")) {
            return R.drawable.ic_genre_music;
        }
        if (genre.equals("Latin")) {
            return R.drawable.ic_genre_latin;
        }
        if (genre.equals("Classical")) {
            return R.drawable.ic_genre_classical;
        }
        if (genre.equals("K-POP")) {
            return R.drawable.ic_genre_kpop;
        }
        if (genre.equals("Disney")) {
            return R.drawable.ic_genre_disney;
        }
        if (genre.equals("pub")) {
            return R.drawable.ic_genre_pub;
        }
        return R.drawable.ic_genre_music;
    }
}
