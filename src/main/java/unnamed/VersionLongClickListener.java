/*
 * Copies the install's uuid to the clipboard under the label "uuid" and shows it in a toast when
 * the version line is long-pressed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import lanmevia.mb32.utils.AppUtils;

/**
 * Long press on the version line of the settings page copies the install's uuid, which support
 * asks for.
 */
public final class VersionLongClickListener implements View.OnLongClickListener {
    public final MoreFragment fragment;

    public VersionLongClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = fragment.getActivity();
        // A fragment detached from its activity has no context, and returning false leaves the
        // long press unconsumed.
        if (context == null) {
            return false;
        }
        String uuid = SettingsCache.getUniqueUuid(context);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("uuid", uuid));
        AppUtils.showToast(context, "uuid: " + uuid, 0);
        // Returning true tells the view system that the long press was handled.
        return true;
    }
}
