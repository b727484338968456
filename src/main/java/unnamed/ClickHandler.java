/*
 * A single click listener whose action is chosen by kind, with target holding the object it acts
 * on. It can toggle a checkbox, step a browser fragment's WebView back, or pass the click to a
 * WebDialog or DeviceAuthDialog static handler.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target must have the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                CompoundButton checkBox = (CheckBox) this.target;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 1:
                BrowserFragment fragment = (BrowserFragment) this.target;
                // With no history nothing happens; after going back, the indeterminate progress
                // indicator is shown only if the fragment is still attached.
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                    if (fragment.getActivity() != null) {
                        ((AppCompatActivity) fragment.getActivity()).setSupportProgressBarIndeterminateVisibility(true);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                WebDialog.c((WebDialog) this.target, view);
                return;
            // Any kind outside 0 to 2 takes this DeviceAuthDialog path.
            default:
                DeviceAuthDialog.i((DeviceAuthDialog) this.target, view);
                return;
        }
    }
}
