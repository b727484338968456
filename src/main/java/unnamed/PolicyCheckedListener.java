/*
 * Has an effect only after PolicyShowListener has stored the button; before that, checking the box
 * changes nothing.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * The agreement check box of the YouTube policy dialog: "I agree" can be pressed only while it
 * is checked.
 */
public final class PolicyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (AppUtils.themeButton != null) {
            AppUtils.themeButton.setEnabled(isChecked);
        }
    }
}
