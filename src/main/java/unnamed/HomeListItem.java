/*
 * Renders one row of a feed list in one of six layouts chosen by viewType: a create-playlist row,
 * a "view more" footer, a radio login prompt, a linked line of text, a footer built from JSON
 * links, or onboarding text. The first constructor stores a Context in payload. The onboarding
 * constructor instead stores an HTML string that it builds there. getView casts payload to
 * whichever of these its branch needs. getViewType maps the internal type to the adapter's
 * view-type codes.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lanmevia.mb32b.R;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeListItem implements FeedItem {

    public final int viewType;
    /**
     * Holds a Context for types 0 to 4 but a String for the default branch, so viewType and the
     * constructor used must agree or the cast in getView fails.
     */
    public Object payload;
    public final JSONObject json;

    public HomeListItem(int viewType, Context payload, JSONObject json) {
        this.viewType = viewType;
        this.payload = payload;
        this.json = json;
    }

    // Onboarding text that lists up to three artist names in bold
    public HomeListItem(Context context, JSONObject json) {
        // Type 5 has no case of its own, so getView uses the default onboarding layout and
        // getViewType returns 29.
        this.viewType = 5;
        this.json = json;
        payload = context.getResources().getString(R.string.for_you_onboarding_2) + "\n";

        try {
            String artistNames = "";
            // isNull is true for a missing key as well as JSON null. A value that is not an array
            // throws JSONException, which is swallowed, leaving payload as the first line only.
            if (json.isNull("artistNames")  == false) {
                JSONArray jsonArray = json.getJSONArray("artistNames");

                if(jsonArray.length() > 0) {
                    artistNames += "<b>";
                    // Takes at most three names; for ["A","B","C","D"] this builds "<b>A, B,
                    // C</b>" and drops D. An empty array leaves payload unchanged.
                    for (int i = 0; i < Math.min(jsonArray.length(), 3); i++) {
                        if (i > 0) {
                            artistNames += ", ";
                        }
                        artistNames += jsonArray.get(i).toString();
                    }
                    artistNames += "</b>";

                    // The bold name list is substituted into the for_you_onboarding_3 format
                    // string and appended after the first line.
                    payload = ((String)payload) + String.format(context.getResources().getString(R.string.for_you_onboarding_3), artistNames);
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final View getView(LayoutInflater inflater, View view, int position) {
        switch (viewType) {
            case 0:
                // The holder, image, label and listener are set only when a new view is inflated;
                // a recycled view is returned untouched.
                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_create_playlist, null);

                    AdUnit holder = new AdUnit(12);
                    holder.imageView = (ImageView) view.findViewById(R.id.create_playlists_iv);
                    holder.textView = (TextView) view.findViewById(R.id.create_playlists_tv);
                    view.setTag(holder);

                    AppUtils.loadImage(R.drawable.ic_create_playlist, (ImageView) holder.imageView, 8);

                    String text = ((Context)payload).getResources().getString(R.string.create);

                    ((TextView) holder.textView).setText(text);

                    // The click listener is attached only when json is non-null.
                    if (json != null) {
                        view.setOnClickListener(new ClickListener(this, 1));
                    }

                    // size the icon like a list thumbnail
                    AppUtils.loadThumbnail(StreamPatchUtils.context, (ImageView) holder.imageView, (int) StreamPatchUtils.context.getResources().getDimension(R.dimen.thumbnail_minimum_width), (int) StreamPatchUtils.context.getResources().getDimension(R.dimen.thumbnail_minimum_width));
                }
                break;

            case 1:
                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_more, null);
                }

                ((TextView)view.findViewById(R.id.more_tv)).setText(((Context)payload).getResources().getString(R.string.view_more) + " >");
                break;

            case 2:
                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_radio_login, null);
                }

                // Unlike case 0, this image and the login button listener are reapplied on every
                // call, recycled view or not.
                AppUtils.loadImage(R.drawable.img_dj_login, ((ImageView)view.findViewById(R.id.iv)), 8);

                ((Button)view.findViewById(R.id.radio_login_btn)).setOnClickListener(new ClickListener(this, 12));
                break;

            case 3:
                JSONObject json = this.json;

                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_simple_text, null);
                }

                TextView mainTextView = (TextView)view.findViewById(R.id.tv);
                String mainText = "";
                // A missing "mainText" leaves the text empty. A missing "mainLink" throws before a
                // listener is created, so no new listener is attached.
                try {
                    mainText = json.getString("mainText");
                } catch (Exception ex) {
                }
                mainTextView.setText(mainText);

                try {
                    mainTextView.setOnClickListener(new JsonClickListener((Context)payload, json.getJSONObject("mainLink"), null, null));
                } catch (Exception ex) {
                }
                break;

            case 4:
                Context context = ((Context)payload);
                JSONObject jsonObject = this.json;

                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_more, null);
                }


                TextView titleTextView = ((TextView)view.findViewById(R.id.more_tv));
                // Reads views.footer.links[0]. Any missing key or an empty links array drops to
                // the localized "more" label, and no listener is set.
                try {
                    String name = jsonObject.getJSONObject("views").getJSONObject("footer").getJSONArray("links").getJSONObject(0).getString("title");
                    titleTextView.setText(name);
                    titleTextView.setOnClickListener(new JsonClickListener(context, jsonObject.getJSONObject("views").getJSONObject("footer").getJSONArray("links").getJSONObject(0), null, null));
                } catch (Exception e) {
                    titleTextView.setText(context.getResources().getString(R.string.more) + " >");
                }

                break;

            default:
                OnboardingViewHolder holder;
                // A recycled view is assumed to come from the onboarding layout, since its tag is
                // cast to OnboardingViewHolder.
                if(view == null) {
                    view = inflater.inflate(R.layout.listitem_foryou_onboarding, null);

                    holder = new OnboardingViewHolder();
                    holder.textView = (TextView) view.findViewById(R.id.tv_foryou_onboarding);
                    view.setTag(holder);
                } else {
                    holder = (OnboardingViewHolder)view.getTag();
                }

                // Parsed as HTML so the <b> tags built in the constructor show the artist names in
                // bold.
                holder.textView.setText(Html.fromHtml((String)payload));
                break;
        }

        return view;
    }

    @Override
    public final int getViewType() {
        // Codes: 0 to 31, 1 to 2, 2 to 11, 3 to 19, 4 to 10, anything else to 29.
        switch (viewType) {
            case 0:
                return 31;
            case 1:
                return 2;
            case 2:
                return 11;
            case 3:
                return 19;
            case 4:
                return 10;
            default:
                return 29;
        }
    }

    @Override
    public final JSONObject getJson() {
        // Every branch returns the same json field, whichever constructor set it.
        switch (viewType) {
            case 0:
                return json;
            case 1:
                return json;
            case 2:
                return json;
            case 3:
                return json;
            case 4:
                return json;
            default:
                return json;
        }
    }
}
