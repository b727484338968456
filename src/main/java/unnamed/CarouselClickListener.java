/*
 * Click listener for carousel content that runs the inherited JSON-driven click handling and then
 * logs a carousel click analytics event.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONObject;

public final class CarouselClickListener extends JsonClickListener {
    public final ContentAdapter item;
    public final Context context2;

    public CarouselClickListener(ContentAdapter item, Context context, JSONObject click, JSONObject extras) {
        super(context, click, extras, null);
        this.item = item;
        this.context2 = context;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged after the inherited handling, using the context kept in this class.
        super.onClick(v);
        AppUtils.logEvent(this.context2, null, "AndroidClickCarousel");
    }
}
