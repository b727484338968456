// Stand-in for MoPub's StaticNativeAd: a native ad made of texts and image URLs, as the program's
// adapters fill it.
package com.mopub.nativeads;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class StaticNativeAd extends BaseNativeAd {
    private final Map<String, Object> extras = new HashMap<>();
    private String title;
    private String text;
    private String iconImageUrl;
    private String mainImageUrl;
    private String callToAction;
    private int impressionMinTimeViewed = 1000;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setImpressionMinTimeViewed(int milliseconds) {
        impressionMinTimeViewed = milliseconds;
    }

    public final void addExtra(String key, Object value) {
        if (key != null) {
            extras.put(key, value);
        }
    }

    @Override
    public void prepare(View view) {
    }

    @Override
    public void clear(View view) {
    }

    @Override
    public void destroy() {
    }
}
