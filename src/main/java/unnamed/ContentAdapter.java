/*
 * Feeds a RecyclerView from one JSON section. setData copies the section's "items" array, drops
 * "dj" entries that have no thumbnail, appends a trailing margin entry and reads the "style" flag
 * into portrait. getItemViewType maps each entry's "type" string to an integer code,
 * onCreateViewHolder inflates a layout and holder for that code, and onBindViewHolder picks a
 * binding branch by holder class and fills text and images from the entry's fields. Every bound
 * row then gets a click listener built from the same entry through getItem. The items array and
 * the portrait flag are shared state that every bind reads, and they change only through setData,
 * which ends with a full refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and each bind branch
 * casts only after an instanceof check.
 */
public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, colours, dp conversion and click listeners; the favourite branch of
     * onBindViewHolder casts it to MainPage, so the adapter must be built with that activity if
     * playlist or vector entries can appear.
     */
    public final Context context;
    /**
     * True only when the last setData saw "style" equal to "portrait"; it is read at bind time and
     * applies to every web-channel row of the section at once.
     */
    public boolean portrait = false;
    /**
     * The adapter's own copy of the entries, ending with the margin entry after a successful
     * setData; every reader treats null as an empty list instead of failing.
     */
    public JSONArray items;

    public ContentAdapter(Context context, JSONObject json) {
        this.context = context;
        SettingsCache.getString(context, "localgroupid", "");
        // Filling items in the constructor gives getItemCount a real value from the first layout
        // pass.
        setData(json);
    }

    /**
     * Removes in place each entry whose type is "dj" and whose thumbnail and thumbnailHQ are both
     * empty; optString gives "" for a missing key, so a dj entry lacking both keys is removed too.
     * Entries of other types are kept whatever their images. For example, with image-less dj
     * entries at indexes 1 and 3, indexToRemove becomes [1, 3] and the second loop removes index 3
     * first, then 1.
     */
    public static void removeEmptyThumbnails(final JSONArray data) {
        final int l = data.length();
        ArrayList<Integer> indexToRemove = new ArrayList<Integer>();

        for (int i = 0; i < l; i++) {
            JSONObject dj;
            try {
                // getJSONObject throws when the element is not an object; that index is logged,
                // kept in the array, and the scan goes on with the next one.
                dj = data.getJSONObject(i);
                if (dj.optString("type").equals("dj")) {
                    String v = dj.optString("thumbnail");

                    String f = dj.optString("thumbnailHQ");
                    if (v.equals("") && f.equals("")) {
                        indexToRemove.add(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // remove from the back so earlier removals don't shift the remaining indexes
        for (int i = indexToRemove.size() - 1; i >= 0; i--) {
            // The Integer is unboxed to the int overload of JSONArray.remove, so this removes by
            // position, not by value.
            data.remove(indexToRemove.get(i));
        }
    }

    /**
     * Maps a genre name to its badge drawable by exact, case-sensitive comparison; any name not
     * listed, including other spacing such as "R&B/Hip-Hop", falls through to ic_genre_music. Some
     * names share a drawable: "Relaxation" and "Easy Listening" give the music icon, and "Dance /
     * Club" and "pub" both give the pub icon. A null genre throws NullPointerException at the
     * first equals.
     */
    public static int getGenreIcon(String genre) {
        if (genre.equals("Country")) {
            return R.drawable.ic_genre_country;
        } else if (genre.equals("Rock")) {
            return R.drawable.ic_genre_rock;
        } else if (genre.equals("R&B / Hip-Hop")) {
            return R.drawable.ic_genre_rnb;
        } else if (genre.equals("Travel")) {
            return R.drawable.ic_genre_travel;
        } else if (genre.equals("Soul/Jazz")) {
            return R.drawable.ic_genre_jazz;
        } else if (genre.equals("Coffee Shop Music")) {
            return R.drawable.ic_genre_coffee;
        } else if (genre.equals("Dance / Club")) {
            return R.drawable.ic_genre_pub;
        } else if (genre.equals("Metal")) {
            return R.drawable.ic_genre_metal;
        } else if (genre.equals("Relaxation")) {
            return R.drawable.ic_genre_music;
        } else if (genre.equals("Opera")) {
            return R.drawable.ic_genre_opera;
        } else if (genre.equals("Workout")) {
            return R.drawable.ic_genre_workout;
        } else if (genre.equals("Easy Listening")) {
            return R.drawable.ic_genre_music;
        } else if (genre.equals("Latin")) {
            return R.drawable.ic_genre_latin;
        } else if (genre.equals("Classical")) {
            return R.drawable.ic_genre_classical;
        } else if (genre.equals("K-POP")) {
            return R.drawable.ic_genre_kpop;
        } else if (genre.equals("Disney")) {
            return R.drawable.ic_genre_disney;
        } else if (genre.equals("pub")) {
            return R.drawable.ic_genre_pub;
        }

        return R.drawable.ic_genre_music;
    }

    /**
     * Returns the entry at i, or a new empty object when items is null or index i is out of range
     * or holds a non-object, so click listeners always get a non-null JSONObject; getItem(-1), for
     * example, yields {}.
     */
    public final JSONObject getItem(int i) {
        try {
            if (items != null)
                return items.getJSONObject(i);
            else
                return new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Replaces the whole list. The array is a copy of jsonObject's, so the removals and the margin
     * entry leave the caller's JSON as it was: a carousel row sets the same object again at every
     * bind and still gets one margin item. A missing or non-array "items" leaves an empty list
     * with no margin entry. notifyDataSetChanged runs on both paths.
     */
    public final void setData(JSONObject jsonObject) {
        try {
            // Read before the items array, so a section with a "style" but no usable "items" still
            // updates portrait; a missing style gives false.
            portrait = jsonObject.optString("style", "").equals("portrait");

            // Serialising and reparsing makes the separate array; getJSONArray throws when "items"
            // is missing or not an array, which lands in the catch below.
            items = new JSONArray(jsonObject.getJSONArray("items").toString());
            // Filtering runs before the margin entry is appended, so the margin is always the last
            // item. For example, four entries with one image-less dj become three, plus the
            // margin, and getItemCount returns 4.
            removeEmptyThumbnails(items);

            JSONObject marginDj = new JSONObject();
            marginDj.put("type", "margin");
            items.put(marginDj);
        } catch (JSONException e) {
            items = new JSONArray();
        }

        notifyDataSetChanged();
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        items = null;
    }

    @Override
    public int getItemCount() {
        // Zero when items is null, otherwise the array length, which counts the trailing margin
        // entry.
        try {
            if (items == null)
                return 0;
            else
                return items.length();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps the entry's "type" to the code onCreateViewHolder switches on: playlist 1, vector 2, dj
     * 3, genre 4, margin 5, radio 6, webChannel 9, video 10, local_music 11, podcast 12, music 13.
     * Matching is exact, so any other spelling returns -1 and gets the empty layout.
     */
    @Override
    public int getItemViewType(int i) {
        if (items == null)
            return -1;
        try {
            JSONObject json = items.getJSONObject(i);
            // getString throws for a missing "type", and an out-of-range index throws at
            // getJSONObject; both are logged in the catch and return -1.
            String type = json.getString("type");
            if (type.equals("playlist"))
                return 1;
            else if (type.equals("vector"))
                return 2;
            else if (type.equals("dj"))
                return 3;
            else if (type.equals("genre"))
                return 4;
            else if (type.equals("radio"))
                return 6;
            else if (type.equals("margin"))
                return 5;
            else if (type.equals("webChannel"))
                return 9;
            else if (type.equals("video"))
                return 10;
            else if (type.equals("music"))
                return 13;
            else if (type.equals("local_music"))
                return 11;
            else if (type.equals("podcast"))
                return 12;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Receives the code chosen by getItemViewType, inflates the matching layout without attaching
     * it to the parent, and caches the child views in the holder so binding does no view lookups
     * of its own. Codes 1 and 2 share one layout and holder class, and code 12 reuses the playlist
     * layout with ItemViewHolder4. Any code without a branch, including -1, gets EmptyViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == 1 || i == 2) {
            View view = inflater.inflate(R.layout.listitem_container_playlist, viewGroup, false);
            AppEventViewHolder viewHolder = new AppEventViewHolder(view);
            viewHolder.rootLayout = view.findViewById(R.id.root);
            viewHolder.thumbnailImage = view.findViewById(R.id.iv);
            viewHolder.iconImage = view.findViewById(R.id.btn_favorite);
            viewHolder.titleText = view.findViewById(R.id.tv_title);
            viewHolder.descriptionText = view.findViewById(R.id.tv_subtitle);
            // Tag 0 marks the star as not favourite until onBindViewHolder sets the real state
            // from MainPage.
            viewHolder.iconImage.setTag(0);
            return viewHolder;
        } else if (i == 3) {
            View view = inflater.inflate(R.layout.listitem_container_dj, viewGroup, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            viewHolder.container = view.findViewById(R.id.root);
            viewHolder.icon = view.findViewById(R.id.iv);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            viewHolder.subtitleView = view.findViewById(R.id.tv_subtitle);
            return viewHolder;
        } else if (i == 4) {
            View view = inflater.inflate(R.layout.listitem_container_genre, viewGroup, false);
            ItemViewHolder2 viewHolder = new ItemViewHolder2(view);
            viewHolder.container = view.findViewById(R.id.root);
            viewHolder.thumbnail = view.findViewById(R.id.iv);
            viewHolder.badge = view.findViewById(R.id.iv_mask);
            viewHolder.title = view.findViewById(R.id.tv_title);
            return viewHolder;
        } else if (i == 6) {
            View view = inflater.inflate(R.layout.listitem_container_radio, viewGroup, false);
            RadioViewHolder viewHolder = new RadioViewHolder(view);
            viewHolder.container = view.findViewById(R.id.root);
            viewHolder.thumbnail = view.findViewById(R.id.iv);
            viewHolder.badge = view.findViewById(R.id.iv_mask);
            viewHolder.title = view.findViewById(R.id.tv_title);
            return viewHolder;
        } else if (i == 5) {
            View view = inflater.inflate(R.layout.listitem_container_margin, viewGroup, false);
            // The margin holder keeps no child views, and onBindViewHolder has no branch for it,
            // so the row shows its layout exactly as inflated.
            return new MarginViewHolder(view);
        } else if (i == 9) {
            View view = inflater.inflate(R.layout.listitem_container_web_channel, viewGroup, false);
            ItemViewHolder6 viewHolder = new ItemViewHolder6(view);
            LinearLayout container = view.findViewById(R.id.root);
            viewHolder.container = view.findViewById(R.id.iv_container);
            viewHolder.imageView = view.findViewById(R.id.iv);
            viewHolder.timeView = view.findViewById(R.id.tv_subscript);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            viewHolder.subtitleView = view.findViewById(R.id.tv_subtitle);
            return viewHolder;
        } else if (i == 10) {
            View view = inflater.inflate(R.layout.listitem_container_video, viewGroup, false);
            ItemViewHolder5 viewHolder = new ItemViewHolder5(view);
            LinearLayout container = view.findViewById(R.id.root);
            viewHolder.icon = view.findViewById(R.id.thumbnail);
            viewHolder.title = view.findViewById(R.id.tv_title);
            viewHolder.subtitle = view.findViewById(R.id.tv_subtitle);
            viewHolder.caption = view.findViewById(R.id.tv_subscript);
            return viewHolder;

        } else if (i == 13) {
            View view = inflater.inflate(R.layout.listitem_container_music, viewGroup, false);
            ItemViewHolder3 viewHolder = new ItemViewHolder3(view);
            viewHolder.container = view.findViewById(R.id.root);
            viewHolder.thumbnail = view.findViewById(R.id.iv);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            TextView subtitleView = view.findViewById(R.id.tv_subtitle);
            viewHolder.frame = view.findViewById(R.id.iv_mask);
            viewHolder.subtitleView = view.findViewById(R.id.tv_time);
            return viewHolder;
        } else if (i == 11) {
            View view = inflater.inflate(R.layout.listitem_container_local_music, viewGroup, false);
            LocalMusicViewHolder viewHolder = new LocalMusicViewHolder(view);
            viewHolder.container = view.findViewById(R.id.root);
            viewHolder.thumbnail = view.findViewById(R.id.iv);
            viewHolder.title = view.findViewById(R.id.tv_title);
            TextView subtitleView = view.findViewById(R.id.tv_subtitle);
            viewHolder.frame = view.findViewById(R.id.iv_mask);
            viewHolder.timeView = view.findViewById(R.id.tv_time);
            return viewHolder;
        } else if (i == 12) {
            View view = inflater.inflate(R.layout.listitem_container_playlist, viewGroup, false);
            ItemViewHolder4 viewHolder = new ItemViewHolder4(view);
            viewHolder.titleView = view.findViewById(R.id.tv_title);
            viewHolder.artwork = view.findViewById(R.id.iv);
            viewHolder.subtitleView = view.findViewById(R.id.tv_subtitle);
            // The whole row is the click target for podcasts; the favourite star that comes with
            // the shared playlist layout is looked up and hidden at bind time.
            viewHolder.container = view;
            return viewHolder;
        } else {
            // -1 and any other code without a branch end here.
            View view = inflater.inflate(R.layout.listitem_empty, viewGroup, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Fetches the entry at i and dispatches on the holder's class, which onCreateViewHolder chose
     * from that entry's type. A failed fetch binds an empty object, so each branch falls back to
     * empty text, a hidden caption or an empty image URL. Every branch ends by setting a new click
     * listener on the row with getItem(i), the same entry fetched again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        JSONObject json;
        try {
            json = items.getJSONObject(i);
        } catch (Exception e) {
            json = new JSONObject();
        }
        if (viewHolder instanceof AppEventViewHolder) {
            AppEventViewHolder appEventViewHolder = (AppEventViewHolder) viewHolder;
            View container = appEventViewHolder.rootLayout;
            TextView title = appEventViewHolder.titleText;
            TextView caption = appEventViewHolder.descriptionText;
            ImageView thumbnailView = appEventViewHolder.thumbnailImage;
            ImageView iconView = appEventViewHolder.iconImage;
            String ref = "";
            try {
                // A missing ref stays "", and that value is used for both the favourite lookup and
                // the click listener.
                ref = json.getString("ref");
            } catch (JSONException e) {
            }
            // Casting here throws ClassCastException when the adapter was built with any Context
            // other than a MainPage.
            MainPage mainPage = (MainPage) context;
            // Drawable and tag are set together, so the tag mirrors the star shown: 1 for
            // favourite, 0 otherwise.
            if (mainPage.containsFavorite(ref)) {
                AppUtils.loadDrawable(R.drawable.ic_star_border_filled, iconView, 8);
                iconView.setTag(1);
            } else {
                AppUtils.loadDrawable(R.drawable.ic_star_border, iconView, 8);
                iconView.setTag(0);

            }
            // A new listener on each bind replaces the one left from the holder's previous entry,
            // so a click acts on the current entry and ref.
            iconView.setOnClickListener(new FavoriteClickListener(this, json, ref));
            try {
                title.setText(json.getString("title"));
            } catch (Exception e) {
                title.setText("");
            }

            try {
                // subText wins over owner; isNull is true both for a missing key and for JSON
                // null, so either falls through to the next choice. For example, {"owner":"A"}
                // shows A, while {} hides the caption.
                if (!json.isNull("subText")) {
                    caption.setVisibility(View.VISIBLE);
                    caption.setText(json.getString("subText"));
                } else if (!json.isNull("owner")) {
                    caption.setVisibility(View.VISIBLE);
                    caption.setText(json.getString("owner"));
                } else {
                    caption.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                caption.setVisibility(View.GONE);
            }

            // The visibility just set decides the line split: with no caption the title may take
            // two lines, otherwise title and caption take one each. Both paths set lines on every
            // bind, so no value carries over from a recycled row.
            if (caption.getVisibility() == View.GONE) {
                title.setLines(2);
            } else {
                title.setLines(1);
                caption.setLines(1);
            }

            try {
                // A missing thumbnailHQ makes getString throw, and the load then runs with an
                // empty URL.
                AppUtils.loadImage(json.getString("thumbnailHQ"), thumbnailView, 1);
            } catch (Exception e) {
                AppUtils.loadImage("", thumbnailView, 1);
            }

            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            View container = itemViewHolder.container;
            TextView title = itemViewHolder.titleView;
            TextView caption = itemViewHolder.subtitleView;
            ImageView thumbnailView = itemViewHolder.icon;

            try {
                title.setText(json.getString("title"));
            } catch (Exception e) {
                title.setText("");
            }
            try {
                // Same caption order as the playlist branch: subText, then owner, else hidden.
                if (!json.isNull("subText")) {
                    caption.setVisibility(View.VISIBLE);
                    caption.setText(json.getString("subText"));
                } else if (!json.isNull("owner")) {
                    caption.setVisibility(View.VISIBLE);
                    caption.setText(json.getString("owner"));
                } else {
                    caption.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                caption.setVisibility(View.GONE);
            }

            try {
                // The blue colour resource is passed as placeholder; a missing thumbnailHQ loads
                // an empty URL with that same placeholder.
                AppUtils.loadImageWithPlaceholder(json.getString("thumbnailHQ"), thumbnailView, 40, ContextCompat.getColor(context, R.color.blue), 0, 3);
            } catch (Exception e) {
                AppUtils.loadImageWithPlaceholder("", thumbnailView, 40, ContextCompat.getColor(context, R.color.blue), 0, 3);
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) viewHolder;
            View container = itemViewHolder2.container;
            TextView title = itemViewHolder2.title;
            ImageView thumbnailView = itemViewHolder2.thumbnail;
            ImageView badge = itemViewHolder2.badge;

            try {
                title.setText(json.getString("title"));
            } catch (Exception e) {
                title.setText("");
            }
            // Default badge when "genre" is missing, because getString then throws before
            // getGenreIcon runs.
            int icon = R.drawable.ic_genre_music;
            try {
                icon = getGenreIcon(json.getString("genre"));
            } catch (Exception e) {
            }
            AppUtils.loadDrawable(icon, badge, 8);
            try {
                AppUtils.loadImage(json.getString("thumbnailHQ"), thumbnailView, 8);
            } catch (Exception e) {
                AppUtils.loadImage("", thumbnailView, 8);
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof RadioViewHolder) {
            RadioViewHolder itemViewHolder2 = (RadioViewHolder) viewHolder;
            View container = itemViewHolder2.container;
            TextView title = itemViewHolder2.title;
            ImageView thumbnailView = itemViewHolder2.thumbnail;
            ImageView badge = itemViewHolder2.badge;

            try {
                title.setText(json.getString("title"));
            } catch (Exception e) {
                title.setText("");
            }

            // Radio rows always show the fixed radio badge rather than an icon per entry.
            AppUtils.loadDrawable(R.drawable.ic_radio_simple, badge, 8);
            try {
                AppUtils.loadImage(json.getString("thumbnailHQ"), thumbnailView, 8);
            } catch (Exception e) {
                AppUtils.loadImage("", thumbnailView, 8);
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof ItemViewHolder6) {
            View container = viewHolder.itemView;
            ItemViewHolder6 itemViewHolder6 = (ItemViewHolder6) viewHolder;
            TextView titleView = itemViewHolder6.titleView;
            TextView subtitle = itemViewHolder6.subtitleView;
            TextView timeView = itemViewHolder6.timeView;
            ImageView imageView = itemViewHolder6.imageView;
            View channelCover = itemViewHolder6.container;
            // The cover height is set on every bind from the shared portrait flag, because a
            // recycled holder keeps the height from its previous entry.
            if (portrait) {
                ViewGroup.LayoutParams params = channelCover.getLayoutParams();
                params.height = (int) context.getResources().getDimension(R.dimen.carousel_web_channel_portrait_height);
                channelCover.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = channelCover.getLayoutParams();
                params.height = (int) context.getResources().getDimension(R.dimen.carousel_web_channel_height);
                channelCover.setLayoutParams(params);
            }

            try {
                // The title is written only when mainTitle is present.
                if (!json.isNull("mainTitle")) {
                    titleView.setText(json.getString("mainTitle"));
                }
                // thumbnailHQ is preferred and thumbnail is the fallback; with neither key, no
                // image load starts.
                if (!json.isNull("thumbnailHQ")) {
                    AppUtils.loadImageWithPlaceholder(json.optString("thumbnailHQ"), imageView, 4, ContextCompat.getColor(context, R.color.blue), 0, 8);
                } else if (!json.isNull("thumbnail")) {
                    AppUtils.loadImageWithPlaceholder(json.optString("thumbnail"), imageView, 4, ContextCompat.getColor(context, R.color.blue), 0, 8);
                }

                if (!json.isNull("subTitle")) {
                    String subtitleText = json.optString("subTitle");
                    if (TextUtils.isEmpty(subtitleText) || subtitleText.equals("")) {
                        subtitle.setVisibility(View.GONE);
                    } else {
                        subtitle.setVisibility(View.VISIBLE);
                        subtitle.setText(subtitleText);
                    }
                } else {
                    subtitle.setVisibility(View.GONE);
                }

                // subscript shows in the time view when present; otherwise that view is hidden.
                if (!json.isNull("subscript")) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(json.optString("subscript"));
                } else {
                    timeView.setVisibility(View.GONE);
                }

                // Set inside the try, so a JSONException from an earlier getString skips the
                // padding, while the click listener below is still set.
                container.setPadding(0, 0, 0, AppUtils.dpToPx(10, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof ItemViewHolder5) {
            View container = viewHolder.itemView;
            ItemViewHolder5 itemViewHolder5 = (ItemViewHolder5) viewHolder;
            TextView titleView = itemViewHolder5.title;
            TextView subtitle = itemViewHolder5.subtitle;
            ImageView imageView = itemViewHolder5.icon;
            TextView caption = itemViewHolder5.caption;

            try {
                // Every field of a video row comes from its nested "appearance" object; when that
                // key is missing or not an object, getJSONObject throws and nothing in this try
                // runs, but the click listener after it is still set.
                JSONObject appearance = json.getJSONObject("appearance");
                if (!appearance.isNull("mainTitle")) {
                    titleView.setText(appearance.getString("mainTitle"));
                }
                if (!appearance.isNull("thumbnail")) {
                    // Uses the transparent colour as placeholder, unlike the blue one in the
                    // web-channel and dj branches.
                    AppUtils.loadImageWithPlaceholder(appearance.optString("thumbnail"), imageView, 4, context.getResources().getColor(R.color.transparent), 0, 8);
                }

                if (!appearance.isNull("subTitle")) {
                    String subtitleText = appearance.optString("subTitle");
                    if (TextUtils.isEmpty(subtitleText)) {
                        subtitle.setVisibility(View.GONE);
                    } else {
                        subtitle.setVisibility(View.VISIBLE);
                        subtitle.setText(subtitleText);
                    }
                } else {
                    subtitle.setVisibility(View.GONE);
                }

                if (!appearance.isNull("subscript")) {
                    caption.setVisibility(View.VISIBLE);
                    caption.setText(appearance.optString("subscript"));
                } else {
                    caption.setVisibility(View.GONE);
                }

                container.setPadding(0, 0, 0, AppUtils.dpToPx(10, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof ItemViewHolder3) {
            ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) viewHolder;
            View container = itemViewHolder3.container;
            TextView titleView = itemViewHolder3.titleView;
            ImageView imageView = itemViewHolder3.thumbnail;
            TextView subtitle = itemViewHolder3.subtitleView;
            // The frame over the thumbnail is made visible on every bind.
            itemViewHolder3.frame.setVisibility(View.VISIBLE);
            container.findViewById(R.id.iv_container);

            String title = "";
            try {
                // The title prefers "tt", then "name", and stays empty when neither is present.
                if (!json.isNull("tt")) {
                    title = json.getString("tt");
                } else if (!json.isNull("name")) {
                    title = json.getString("name");
                }
            } catch (Exception e) {
            }

            titleView.setText(title);
            try {
                String time = "";
                // The time prefers "tm", then "time"; when neither exists the empty string still
                // goes through formatTime.
                if (!json.isNull("tm")) {
                    time = json.getString("tm");
                } else if (!json.isNull("time")) {
                    time = json.getString("time");
                }
                subtitle.setText(AppUtils.formatTime(time));
            } catch (JSONException e) {
                subtitle.setVisibility(View.GONE);
                e.printStackTrace();
            }

            try {

                String id;
                // The image id prefers "f", then "ytId", else empty, and is placed into a fixed
                // thumbnail URL pattern; an empty id still yields a URL, so the catch is reached
                // only if a lookup throws.
                if (!json.isNull("f")) {
                    id = json.getString("f");
                } else if (!json.isNull("ytId")) {
                    id = json.getString("ytId");
                } else {
                    id = "";
                }

                AppUtils.loadImageWithPlaceholder("https://i.ytimg.com/vi/" + id + "/mqdefault.jpg", imageView, 4, context.getResources().getColor(R.color.transparent), 0, 8);
            } catch (Exception e) {
                AppUtils.loadImageWithPlaceholder("", imageView, 4, context.getResources().getColor(R.color.transparent), 0, 8);
            }
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));

        } else if (viewHolder instanceof LocalMusicViewHolder) {
            LocalMusicViewHolder itemViewHolder = (LocalMusicViewHolder) viewHolder;
            View container = itemViewHolder.container;
            TextView titleView = itemViewHolder.title;
            ImageView imageView = itemViewHolder.thumbnail;
            TextView subtitle = itemViewHolder.timeView;
            itemViewHolder.frame.setVisibility(View.VISIBLE);
            container.findViewById(R.id.iv_container);

            String title = "";
            try {
                if (!json.isNull("tt")) {
                    title = json.getString("tt");
                } else if (!json.isNull("name")) {
                    title = json.getString("name");
                }
            } catch (Exception e) {
            }

            titleView.setText(title);
            try {
                String time = "";
                if (!json.isNull("tm")) {
                    time = json.getString("tm");
                } else if (!json.isNull("time")) {
                    time = json.getString("time");
                }
                subtitle.setText(AppUtils.formatTime(time));
            } catch (JSONException e) {
                subtitle.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // Local music rows never take an image from the entry; the empty URL is passed every
            // time.
            AppUtils.loadImage("", imageView, 8);
            container.setOnClickListener(new JsonClickListener(this.context, this.getItem(i), new JSONObject(), null));
        } else if (viewHolder instanceof ItemViewHolder4) {
            ItemViewHolder4 itemViewHolder = (ItemViewHolder4) viewHolder;
            View container = itemViewHolder.container;
            TextView titleView = itemViewHolder.titleView;
            TextView subtitleView = itemViewHolder.subtitleView;
            ImageView artwork = itemViewHolder.artwork;
            // The star comes from the shared playlist layout and is hidden on every bind, as
            // podcast rows have no favourite action here.
            ImageView removeButton = container.findViewById(R.id.btn_favorite);
            removeButton.setVisibility(View.GONE);
            try {
                titleView.setText(json.getString("title"));
            } catch (Exception e) {
                titleView.setText("");
            }

            try {
                // publisher is the only subtitle source; a missing or null value hides it, which
                // gives the title two lines below.
                if (!json.isNull("publisher")) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(json.getString("publisher"));
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                subtitleView.setVisibility(View.GONE);
            }

            if (subtitleView.getVisibility() == View.GONE) {
                titleView.setLines(2);
            } else {
                titleView.setLines(1);
                subtitleView.setLines(1);
            }

            try {
                // Artwork comes from image_url, unlike the thumbnailHQ key used by the other
                // branches.
                AppUtils.loadImage(json.getString("image_url"), artwork, 1);
            } catch (Exception e) {
                AppUtils.loadImage("", artwork, 1);
            }

            // Podcast rows use CarouselClickListener, which also receives this adapter, instead of
            // the JsonClickListener used by every other branch.
            container.setOnClickListener(new CarouselClickListener(this, this.context, this.getItem(i), new JSONObject()));

        }
    }

}
