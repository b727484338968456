/*
 * Copies a switch's checked state onto SharedViews.toggledView, enabling the view when checked and
 * disabling it otherwise; the field is read on every change, and a null field is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView,
            boolean checked
    ) {
        View view = SharedViews.toggledView;
        if (view != null) {
            view.setEnabled(checked);
        }
    }
}
