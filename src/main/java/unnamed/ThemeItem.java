/*
 * Feed entry for a purchasable theme built from a JSON object. The constructor copies cost, title,
 * description, a nested config object and id into fields, falling back to defaults. getView fills
 * a reused or freshly inflated list row from those fields plus the raw JSON. buyTheme runs the
 * purchase flow against the coin balance kept in shared preferences. Whether the raw JSON has a
 * cost key decides the row's mode. Click handlers and dialog listeners receive this item with an
 * action index.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public final class ThemeItem implements FeedItem {
    public final Context context;
    public final JSONObject json;
    /**
     * Price in coins. It defaults to 1000 when the JSON has no usable cost, and 0 makes buyTheme
     * skip confirmation and getView show the free label.
     */
    public int cost;
    public String description;
    public String id;
    /**
     * Nested "json_object" config, empty by default. buyTheme reads needMoreCoinsMessage from it,
     * so with the default that lookup throws into buyTheme's catch.
     */
    public JSONObject jsonObject;
    public String title;

    public ThemeItem(FragmentActivity activity, JSONObject json) {
        this.json = json;
        this.context = activity;
        jsonObject = new JSONObject();
        cost = 1000;
        title = "";
        description = "";
        id = "";
        // Each key is read in its own try block, so a missing or wrongly typed value resets only
        // that field to its default. isNull is also true for keys that are absent.
        try {
            if (!json.isNull("cost")) {
                cost = json.getInt("cost");
            }
        } catch (Exception e) {
        }
        try {
            if (!json.isNull("title")) {
                title = json.getString("title");
            }
        } catch (Exception e2) {
        }
        try {
            if (!json.isNull("des")) {
                description = json.getString("des");
            }
        } catch (Exception e3) {
        }
        try {
            if (!json.isNull("json_object")) {
                jsonObject = json.getJSONObject("json_object");
            }
        } catch (Exception e4) {
        }
        try {
            if (!json.isNull("id")) {
                id = json.getString("id");
            }
        } catch (Exception e5) {
        }
    }

    /**
     * Branch order: a balance below cost shows the need-more-coins dialog; otherwise a cost of 0
     * consumes the theme with no dialog; otherwise the user confirms spending. For example,
     * balance 500 with cost 1000 takes the first branch, and balance 0 with cost 0 takes the
     * second.
     */
    public static void buyTheme(ThemeItem item) {
        Context context = item.context;
        try {
            JSONObject settings = AchievementStore.achievements;
            // The balance is the int "deposit" in VIRTUAL_CURRENCY_SETTING preferences, and 0 if
            // it was never stored.
            int i = context.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).getInt("deposit", 0);
            int i2 = item.cost;
            if (i < i2) {
                JSONObject message = item.jsonObject.getJSONObject("needMoreCoinsMessage");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_textview, (ViewGroup) null);
                ((TextView) inflate.findViewById(R.id.dialog_tv)).setText(message.getString("body"));
                builder.setView(inflate);
                builder.setTitle(message.getString("title"));
                // The positive button gets DialogClickListener7 with action 0 here, while the
                // confirmation dialog below uses action 1.
                builder.setPositiveButton(message.getString("rightButton"), new DialogClickListener7(item, 0));
                builder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogButtonListener(18));
                builder.create().show();
                AppUtils.logEvent(new HashMap(), "action:vc_buy_theme_not_enough_coin");
            } else if (i2 == 0) {
                AchievementStore.consume(context, "appTheme", item.id);
            } else {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.dialog_textview, (ViewGroup) null);
                ((TextView) inflate2.findViewById(R.id.dialog_tv)).setText(String.format(context.getResources().getString(R.string.confirm_spending_n_coins), new Object[]{Integer.valueOf(i2)}));
                builder2.setView(inflate2);
                builder2.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogClickListener7(item, 1));
                builder2.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogButtonListener(19));
                builder2.create().show();
            }
        } catch (Exception e) {
            e.toString();
            AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 0);
        }
    }

    @Override
    public final View getView(LayoutInflater layoutInflater, View view, int i) {
        JSONObject jsonObjectVar = this.json;
        // A non-null convertView is reused as is; only a null one inflates listitem_theme.
        View inflate = view == null ? layoutInflater.inflate(R.layout.listitem_theme, (ViewGroup) null) : view;
        ((TextView) inflate.findViewById(R.id.tv)).setText(this.title);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_des);
        String str = this.description;
        // A description that is empty or a single space hides the view instead of showing blank
        // text.
        if (str.length() > 0 && !str.equals(" ")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        } else {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        try {
            // The icon resource id comes from the raw JSON; when it is absent, the image view
            // keeps whatever it already shows.
            imageView.setImageResource(jsonObjectVar.getInt("icon"));
        } catch (Exception e) {
        }
        // Only a missing color key falls back to white, because parseColor sits outside the try.
        try {
            str = jsonObjectVar.getString("color");
        } catch (Exception e2) {
            str = "#FFFFFF";
        }
        ((RelativeLayout) inflate.findViewById(R.id.rl_bg)).setBackgroundColor(Color.parseColor(str));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_price);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_price);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_price);
        Button button = (Button) inflate.findViewById(R.id.btn_preview);
        Button button2 = (Button) inflate.findViewById(R.id.btn_buy);
        // The mode is chosen from the raw JSON, not from the cost field. With cost absent or null,
        // the row shows apply and hides price and preview (handler action 0). Otherwise it shows
        // unlock plus preview (actions 2 and 1).
        boolean isNull = jsonObjectVar.isNull("cost");
        Context context = this.context;
        if (isNull) {
            button2.setText(context.getResources().getString(R.string.apply));
            linearLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            button2.setTextColor(Color.parseColor("#ffffff"));
            button2.setBackgroundResource(R.drawable.btn_theme);
            button2.setOnClickListener(new ClickHandler3(this, 0));
        } else {
            button2.setText(context.getResources().getString(R.string.unlock));
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new ClickHandler3(this, 1));
            linearLayout.setVisibility(View.VISIBLE);
            int i2 = this.cost;
            // A cost of 0 shows the free label without the coin icon; any other value, including
            // the 1000 default, shows the number with the icon.
            if (i2 != 0) {
                textView2.setText("" + i2);
                imageView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setText(context.getResources().getString(R.string.free));
                imageView2.setVisibility(View.GONE);
            }
            button2.setTextColor(context.getResources().getColor(R.color.blue));
            button2.setBackgroundResource(R.drawable.btn_theme_gray);
            button2.setOnClickListener(new ClickHandler3(this, 2));
        }
        return inflate;
    }

    @Override
    public final int getViewType() {
        // Constant view type 22 for this item's row layout.
        return 22;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }
}
