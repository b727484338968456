/*
 * A WebView subclass that always answers true to the framework's text-editor check and carries a
 * public firstLoad flag for the code that loads its pages.
 */
package com.synelix.commonlib.iaa.html;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of a web-page ad dialog: it reports itself as a text editor so the soft keyboard
 * opens for forms inside the dialog, and remembers whether its first page has finished loading.
 */
public class FocusableWebView extends WebView {

    /**
     * Starts true for every new view; nothing in this class ever sets it to false.
     */
    public boolean firstLoad = true;

    public FocusableWebView(Context context) {
        super(context);
    }

    public FocusableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
