/*
 * Builds a paged checkbox dialog for choosing YouTube playlists. The constructor reverses the
 * given list in place, inflates the layout and wires the page and select-all listeners. It then
 * draws page 0, checks select-all and creates the AlertDialog once, which show() reuses. showPage
 * draws up to 50 checkboxes per page, each labelled by bindPlaylistCheckBox from selectedIds and
 * the sync status MainPage's database reports. notifyPlaylistPager forwards to an optional
 * PlayerController.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class YoutubeImportDialog extends AlertDialog.Builder implements PlaylistCallback {

    /**
     * Holds the tag maps of chosen playlists (key 0 title, key 1 id, key 2 mode), not bare ids;
     * bindPlaylistCheckBox matches on key 1.
     */
    public final HashSet selectedIds = new HashSet();
    public final HashSet ignoredIds = new HashSet();

    public final Context context;
    public final List playlists;
    public final String importSource;
    public final AlertDialog dialog;
    public PlayerController playlistPagerListener;

    public final LinearLayout itemsLayout;
    public TextView currentSelectedHint = null;
    public TextView pageText = null;
    public ImageView prevButton = null;
    public ImageView nextButton = null;
    public CheckBox selectAllCheckBox = null;
    public CheckBoxListener selectAllListener = null;
    public CheckBoxListener itemCheckListener = null;

    public int currentPage = 0;
    public int pageCount = 0;
    /**
     * Compared with exactly 100 in bindPlaylistCheckBox: at that value, unselected boxes are drawn
     * disabled and gray. The constructor resets it to 0.
     */
    public int importLimitReached;

    public YoutubeImportDialog(Context context, List playlistEntries, String source) {
        super(context);
        this.context = context;
        this.playlists = playlistEntries;
        this.importSource = source;
        // Collections.reverse works in place, so the caller's list is reversed too and the
        // checkbox ids follow the reversed order.
        Collections.reverse(playlistEntries);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContent = inflater.inflate(R.layout.dialog_import_youtube, null);
        setView(dialogContent);

        importLimitReached = 0;
        currentPage = 0;
        // Holds the index of the last page, not a count. 50 entries give 49/50 = 0 (one page) and
        // 51 give 1 (two pages). An empty list gives -1/50 = 0, because integer division truncates
        // toward zero.
        pageCount = (playlistEntries.size() - 1) / 50;

        TextView limitHint = dialogContent.findViewById(R.id.import_limit_hint);
        limitHint.setText(String.format(context.getResources().getString(R.string.import_limit_hint), 100));

        currentSelectedHint = dialogContent.findViewById(R.id.import_current_selected_hint);
        itemsLayout = dialogContent.findViewById(R.id.ll);
        selectAllCheckBox = dialogContent.findViewById(R.id.cb);
        pageText = dialogContent.findViewById(R.id.import_page_text);
        prevButton = dialogContent.findViewById(R.id.import_page_prev_btn);
        nextButton = dialogContent.findViewById(R.id.import_page_next_btn);

        TextView notExpectedText = dialogContent.findViewById(R.id.tv_not_expected_playlists);
        notExpectedText.setOnClickListener(new ImportPageClickListener(this, 0));
        ImportPageClickListener pageListener = new ImportPageClickListener(this, 1);
        prevButton.setOnClickListener(pageListener);
        nextButton.setOnClickListener(pageListener);

        selectAllListener = new CheckBoxListener(this, 0);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);

        itemCheckListener = new CheckBoxListener(this, 1);

        // Runs after showPage has attached selectAllListener, so it fires CheckBoxListener kind 0
        // when page 0 left select-all unchecked. An empty page is already checked, so nothing
        // fires.
        showPage(currentPage);
        selectAllCheckBox.setChecked(true);

        setTitle(context.getResources().getString(R.string.choose_youtube_playlist));
        setPositiveButton(context.getResources().getString(R.string.dialog_ok), null);
        setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new CancelDialogListener(this, 0));

        dialog = create();
        dialog.setOnShowListener(new PositiveButtonShowListener(this));
    }

    /**
     * Draws indices from page*50 up to (page+1)*50, capped at the list size. With 120 entries,
     * page 1 covers 50–99 and page 2 covers 100–119. The label shows page + 1.
     */
    public final void showPage(int page) {
        int start;
        int end;
        boolean allChecked;
        Context ctx = context;
        CompoundButton checkBox = selectAllCheckBox;
        ImageView next = nextButton;
        ImageView prev = prevButton;
        LinearLayout parentLayout = itemsLayout;
        TextView pageLabel = pageText;

        pageLabel.setText(String.format(ctx.getResources().getString(R.string.page), page + 1));
        start = page * 50;
        end = (page + 1) * 50;

        // With one page, the arrows and label are hidden. Otherwise an arrow is blue when a move
        // that way is possible and gray at that end.
        if (pageCount == 0) {
            prev.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            pageLabel.setVisibility(View.GONE);
        } else {
            if (page > 0) {
                AppUtils.setIconResource(R.drawable.ic_web_prev_blue, prev, View.GONE);
            } else {
                AppUtils.setIconResource(R.drawable.ic_web_prev_gray, prev, View.GONE);
            }
            if (page < pageCount) {
                AppUtils.setIconResource(R.drawable.ic_web_next_blue, next, View.GONE);
            } else {
                AppUtils.setIconResource(R.drawable.ic_web_next_gray, next, View.GONE);
            }
        }
        parentLayout.removeAllViews();
        for (int i = start; (i < end && i < playlists.size()); ++i) {
            String title = (String) ((Map) playlists.get((int) i)).get("title");
            String playlistId = (String) ((Map) playlists.get(i)).get("id");
            Map tagMap = new HashMap();
            tagMap.put(0, title);
            tagMap.put(1, playlistId);
            boolean isBrowse = !((MainPage)ctx).isBrowsingPlaylist;
            String[] status = ((MainPage)ctx).databaseHelper.getSyncStatus(playlistId);
            // Mode 0 (sync) is set when the status slot for the current mode is non-empty, else
            // mode 1 (import). Slot 0 is checked while isBrowsingPlaylist is false and slot 1
            // while it is true. The status array needs at least two entries.
            if ((isBrowse && status[0].length() > 0) || (!isBrowse && status[1].length() > 0)) {
                tagMap.put(2, 0);
            } else {
                tagMap.put(2, 1);
            }
            CheckBox playlistCheckBox = new CheckBox(ctx);
            // The id is the entry's index in the reversed list, and the tag carries title, id and
            // mode for the listeners.
            playlistCheckBox.setId(i);
            playlistCheckBox.setTag(tagMap);
            bindPlaylistCheckBox(playlistCheckBox, playlistId, title, (int)tagMap.get(2));
            playlistCheckBox.setOnCheckedChangeListener(itemCheckListener);
            parentLayout.addView(playlistCheckBox);
        }

        parentLayout.invalidate();
        // Detached while select-all is set to match the page, so the change does not reach
        // selectAllListener. Example: one unchecked box leaves select-all unchecked, and an empty
        // page counts as all checked.
        checkBox.setOnCheckedChangeListener(null);
        allChecked = true;
        for (int i = 0; i < parentLayout.getChildCount(); ++i) {
            CheckBox child = (CheckBox) itemsLayout.getChildAt(i);
            if (!child.isChecked()) {
                allChecked = false;
                break;
            }
        }
        checkBox.setChecked(allChecked);
        checkBox.setOnCheckedChangeListener(selectAllListener);
    }

    /**
     * Increments pendingCount and calls updateState on the attached PlayerController; with none
     * attached it does nothing.
     */
    public final void notifyPlaylistPager() {
        PlayerController player = playlistPagerListener;
        if (player != null) {
            player.pendingCount++;
            player.updateState();
        }
    }

    /**
     * Scans selectedIds for a map whose key 1 equals playlistId. If found, the box is checked and
     * labelled with the sync string in dark red for mode 0, or the import string in dark blue
     * otherwise. If not found, it is unchecked and labelled with the ignore string in black, or
     * disabled and gray when importLimitReached is 100. The item listener is detached meanwhile so
     * restoring the state does not fire it.
     */
    public final void bindPlaylistCheckBox(CheckBox checkBox, String playlistId, String title, int mode) {
        checkBox.setOnCheckedChangeListener(null);
        Iterator itr = selectedIds.iterator();
        while (true) {
            if (itr.hasNext()) {
                HashMap map = (HashMap) itr.next();
                if (map.get(1).equals(playlistId)) {
                    if (mode == 0) {
                        checkBox.setText("(" + context.getResources().getString(R.string.syncYT) + ") " + title);
                        checkBox.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setText("(" + context.getResources().getString(R.string.importYT) + ") " + title);
                        checkBox.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                        checkBox.setChecked(true);
                    }
                    break;
                }
            } else {
                checkBox.setText("(" + context.getResources().getString(R.string.ignoreYT) + ") " + title);
                if (importLimitReached == 100) {
                    checkBox.setEnabled(false);
                    checkBox.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.black));
                }
                checkBox.setChecked(false);
                break;
            }
        }
        checkBox.setOnCheckedChangeListener(itemCheckListener);
    }

    /**
     * Shows the dialog only while the activity is not finishing, yet returns the same dialog
     * either way. context must be an Activity or the cast throws.
     */
    @Override
    public final AlertDialog show() {
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
