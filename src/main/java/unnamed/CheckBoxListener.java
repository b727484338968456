/*
 * Keeps the dialog's selectedIds, the selection count and the page's boxes consistent whenever a
 * box changes. Kind 0 only flips the other boxes, and their own kind-1 listeners then do the
 * bookkeeping. Kind 1 updates the selection, writes the count to importLimitReached and the hint,
 * and rebinds every box on the page.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Check boxes of the YouTube import dialog. Kind 0 "select all" checks or clears every box of the
 * page; kind 1 a playlist box adds its playlist (tag map: 0 title, 1 id, 2 sync/import mode) to
 * the selection or removes it. At most 100 playlists are picked: then the other boxes are disabled.
 */
public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public static final int LIMIT = 100;

    public final YoutubeImportDialog dialog;
    public final int kind;

    public CheckBoxListener(YoutubeImportDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            // Each box reports its own change through kind 1.
            for (int i = 0; i < dialog.itemsLayout.getChildCount(); i++) {
                CheckBox child = (CheckBox) dialog.itemsLayout.getChildAt(i);
                // Select all skips boxes disabled by the limit, but clearing reaches every box.
                if (child.isEnabled() || !isChecked) {
                    child.setChecked(isChecked);
                }
            }
            return;
        }
        Map tag = (Map) button.getTag();
        String playlistId = (String) tag.get(1);
        // Every entry with this id is removed first, so a box checked twice never adds a duplicate
        // and unchecking always drops it.
        Iterator it = dialog.selectedIds.iterator();
        while (it.hasNext()) {
            if (((HashMap) it.next()).get(1).equals(playlistId)) {
                it.remove();
            }
        }
        if (isChecked && dialog.selectedIds.size() < LIMIT) {
            // A copy of the tag map is stored, so later changes to the box's tag do not alter the
            // selection.
            dialog.selectedIds.add(new HashMap(tag));
        }
        // importLimitReached holds the number currently selected, which the loop below compares
        // with LIMIT.
        dialog.importLimitReached = dialog.selectedIds.size();
        if (dialog.currentSelectedHint != null) {
            dialog.currentSelectedHint.setText(dialog.selectedIds.size() + "/" + LIMIT);
        }
        // Relabel the page's boxes: checked ones as sync/import, the rest as ignored (disabled at
        // the limit).
        for (int i = 0; i < dialog.itemsLayout.getChildCount(); i++) {
            CheckBox child = (CheckBox) dialog.itemsLayout.getChildAt(i);
            Map childTag = (Map) child.getTag();
            dialog.bindPlaylistCheckBox(child, (String) childTag.get(1), (String) childTag.get(0), (Integer) childTag.get(2));
            // For example, with 99 picked, checking one more makes 100: every unchecked box is
            // disabled, and unchecking any box enables them all again.
            child.setEnabled(child.isChecked() || dialog.importLimitReached < LIMIT);
        }
    }
}
