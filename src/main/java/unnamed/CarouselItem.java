/*
 * Feed row that shows a "continue playing" entry. parseFields reads the track entry, page id and
 * page name from the item's JSON, and getView renders them into a recycled row view. The row is
 * visible only when a track entry exists and the host page's player controller is absent or has a
 * negative hidden state; otherwise the root is hidden. The thumbnail comes from the entry's own
 * URL or, failing that, from one built from its video id, and it is sized to a 16:9 box. Because
 * the constructor does not parse, parseFields must run before getView for the row to show content.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class CarouselItem implements FeedItem {
    public final Context context;
    /**
     * Parsed track entry, null until parseFields finds a non-null "sItem"; a null value hides the
     * row.
     */
    public TrackEntry section;
    /**
     * Page id passed with the entry to the host page to build the title.
     */
    public String pageId;
    /**
     * Optional subtitle; when it is null the subtitle view is hidden.
     */
    public String pageName;
    public JSONObject json;

    public CarouselItem(Context context, JSONObject json) {
        this.context = context;
        this.json = json;
    }

    @Override
    public final View getView(LayoutInflater inflater, View convertView, int position) {
        ViewHolder holder = null;
        Context context = this.context;
        // When no view is recycled, the layout is inflated once and its header is configured; the
        // holder stored in the tag lets later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_continue_playing, null);
            holder = new ViewHolder();
            holder.root = convertView.findViewById(R.id.root);
            holder.titleView = (TextView)convertView.findViewById(R.id.continue_playing_listitem_tv);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.continue_playing_listitem_title_tv);
            holder.thumbView = (ImageView)convertView.findViewById(R.id.continue_playing_listitem_iv);
            RelativeLayout divider = (RelativeLayout)convertView.findViewById(R.id.divider);
            // The header's more link and brand icon are hidden.
            divider.findViewById(R.id.header_tv_more).setVisibility(View.GONE);
            View brand = divider.findViewById(R.id.iv_brand);
            brand.setVisibility(View.GONE);
            // Two leading spaces pad the header title text.
            String title = "  " + context.getResources().getString(R.string.continue_play);
            TextView titleView = (TextView) divider.findViewById(R.id.header_tv_title);
            titleView.setText(title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String thumbnailUrl = null;
        if (this.section != null) {
            // The context must be the MainPage activity, or this cast fails.
            MainPage page = (MainPage)context;
            PlaybackController controller = page.playerBinder;
            // The row shows when there is no player or its state is not hidden.
            if (controller == null || controller.hiddenState < 0) {
                holder.root.setVisibility(View.VISIBLE);
                TrackEntry section = this.section;
                if (section != null) {
                    holder.titleView.setText(page.getDisplayName(this.pageId, section));
                    // A non-empty thumbnailUrl wins; otherwise a non-empty ytId yields a URL from
                    // HttpClient2. If both are empty, the URL stays null and is passed to the
                    // loader as it is.
                    if (this.section.thumbnailUrl.isEmpty()) {
                        if (!this.section.ytId.isEmpty()) {
                            thumbnailUrl = HttpClient2.thumbnailUrl(this.section.ytId);
                        }
                    } else {
                        thumbnailUrl = this.section.thumbnailUrl;
                    }

                    ImageView thumbnail = holder.thumbView;
                    if (thumbnail != null) {
                        AppUtils.loadImage(thumbnailUrl, thumbnail, 1);
                    }
                }

                if (this.pageName != null) {
                    holder.subtitleView.setText(this.pageName);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleView.setVisibility(View.GONE);
                }
            } else {
                holder.root.setVisibility(View.GONE);
            }
        } else {
            holder.root.setVisibility(View.GONE);
        }

        float dimension = context.getResources().getDimension(R.dimen.thumbnail_minimum_height);
        // Width is derived from the truncated height: a 90.7 dimension gives height 90 and width
        // 90*16/9 = 160.
        int width = (int)dimension * 16 / 9;
        int height = (int)dimension;
        AppUtils.resizeImage(context, holder.thumbView, width, height);
        return convertView;
    }

    @Override
    public final int getViewType() {
        // Fixed view type reported for this row layout.
        return 25;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    public final void parseFields() {
        try {
            // Each key is read only when it is present and not JSON null; otherwise the field is
            // reset to null, so parsing again clears stale values.
            if (!this.json.isNull("sItem")) {
                JSONObject item = this.json.getJSONObject("sItem");
                this.section = new TrackEntry(item);
            } else {
                this.section = null;
            }

            if (!this.json.isNull("pId")) {
                this.pageId = this.json.getString("pId");
            } else {
                this.pageId = null;
            }

            if (!this.json.isNull("pName")) {
                this.pageName = this.json.getString("pName");
            } else {
                this.pageName = null;
            }
        } catch (JSONException e) {
            // Fields read before the malformed one are kept.
        }

    }
}
