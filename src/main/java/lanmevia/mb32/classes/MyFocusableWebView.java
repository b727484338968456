/*
 * Adds only a public Dialog reference to FocusableWebView, so code holding the web view can reach
 * the dialog that shows it; the constructors pass straight to the parent.
 */
package lanmevia.mb32.classes;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import com.synelix.commonlib.iaa.html.FocusableWebView;

/** The ad web view of the app's own ad dialogs, holding the dialog it is shown in. */
public class MyFocusableWebView extends FocusableWebView {

    public Dialog dialog;

    public MyFocusableWebView(Context context) {
        super(context);
    }

    public MyFocusableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
