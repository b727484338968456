/*
 * Builds the add-to-playlist dialog: a paged radio list of the host activity's playlists, followed
 * by a fixed "new playlist" radio and an inline name row. The constructor takes the playlists from
 * the MainPage context and drops a trailing history entry. It then works out the last page index
 * and renders page zero through showPage, which rebuilds the radio group each time it runs. The
 * page arrows share one PageNavListener. The name field is prefilled with a dated default only
 * when a named track is being added. showExceedLimitDialog is a separate static helper that logs
 * an event and shows an error alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class AddToPlaylistDialog extends AlertDialog.Builder {
    public final Context context;
    public final RadioButton defaultRadio;
    public final ImageView nextButton, prevButton, clearButton;
    public final LayoutInflater inflater;
    public final TextView pageText;
    /**
     * pageIndex is the zero-based current page. pageCount is the index of the last page, not the
     * number of pages, so 0 means there is at most one page.
     */
    public int pageIndex, pageCount;
    /**
     * Holds the same list object as MainPage.myPlaylists, so the history removal below also
     * changes the activity's list. It is null when the activity has no playlists.
     */
    public final ArrayList playlists;
    public final EditText nameInput;
    public final RadioGroup radioGroup;
    public final TrackEntry songItem;
    public final View contentView;
    public final RelativeLayout newItemView;

    public AddToPlaylistDialog(Context context, TrackEntry songItem) {
        super(context);
        this.pageIndex = 0;
        this.pageCount = 0;
        this.context = context;
        this.songItem = songItem;
        this.inflater = LayoutInflater.from(context);
        this.contentView = this.inflater.inflate(R.layout.dialog_add_to_playlist, null);
        setView(this.contentView);
        // Inflated on its own, outside the content layout, so that showPage can re-add it to
        // radioGroup after the default radio on every page.
        this.newItemView = (RelativeLayout) this.inflater.inflate(R.layout.dialog_add_to_playlist_new_item, null);
        this.nameInput = (EditText) this.newItemView.findViewById(R.id.dialog_et);
        this.clearButton = (ImageView) this.newItemView.findViewById(R.id.iv);
        AppUtils.setDrawable(R.drawable.ic_close_blue, this.clearButton, 8);
        // The clear icon uses PageNavListener mode 0, and the page arrows below share one listener
        // with mode 1.
        this.clearButton.setOnClickListener(new PageNavListener(this, 0));
        this.defaultRadio = new RadioButton(context);
        this.defaultRadio.setLayoutParams(new RadioGroup.LayoutParams(-2, -2));
        this.defaultRadio.setText(context.getResources().getString(R.string.dialog_tv_add_to_playlist));
        this.defaultRadio.setTextColor(context.getResources().getColor(R.color.darker_blue));
        this.defaultRadio.setTextSize(2, 15.0f);
        // The fixed id keeps the "new playlist" radio apart from the item radios, whose ids are
        // playlist indices counted from 0.
        this.defaultRadio.setId(999999);
        // The context must be a MainPage; any other Context throws ClassCastException here.
        if (((MainPage) context).myPlaylists != null && ((MainPage) context).myPlaylists.size() > 0) {
            this.playlists = ((MainPage) context).myPlaylists;
            // The history pseudo-playlist cannot be a target
            if (((MediaItem2) this.playlists.get(this.playlists.size() - 1)).id.equals("PLAYLISTHISTORYID")) {
                ArrayList arrayList = this.playlists;
                arrayList.remove(arrayList.size() - 1);
            }
        } else {
            this.playlists = null;
        }
        this.pageIndex = 0;
        ArrayList list = this.playlists;
        // Integer division gives the last page index. With 120 playlists, 119/50 = 2, so pages run
        // 0..2. With 50 playlists the result is 0, and if removing the history entry left the list
        // empty, (0-1)/50 truncates to 0.
        this.pageCount = list == null ? 0 : (list.size() - 1) / 50;
        this.radioGroup = (RadioGroup) this.contentView.findViewById(R.id.radio);
        this.pageText = (TextView) this.contentView.findViewById(R.id.add_song_page_text);
        this.prevButton = (ImageView) this.contentView.findViewById(R.id.add_song_page_prev_btn);
        this.nextButton = (ImageView) this.contentView.findViewById(R.id.add_song_page_next_btn);
        PageNavListener pageNavListener = new PageNavListener(this, 1);
        this.prevButton.setOnClickListener(pageNavListener);
        this.nextButton.setOnClickListener(pageNavListener);
        // The first page is rendered before the name text is set. When the page has no items,
        // showPage makes the name field visible and focuses it.
        showPage(this.pageIndex);
        String newPlaylistName = context.getResources().getString(R.string.my_playlist);
        // Default name: playlist title followed by today's date as yyyyMMdd
        Calendar instance = Calendar.getInstance();
        StringBuilder monthBuilder = new StringBuilder();
        // Calendar field 2 is MONTH, which is zero-based, hence the +1. Field 5 is DAY_OF_MONTH
        // and field 1 below is YEAR. Each part is padded to two digits.
        monthBuilder.append(instance.get(2) + 1);
        String month = monthBuilder.toString();
        if (month.length() == 1) {
            month = "0" + month;
        }
        StringBuilder dayBuilder = new StringBuilder();
        dayBuilder.append(instance.get(5));
        String day = dayBuilder.toString();
        if (day.length() == 1) {
            day = "0" + day;
        }
        // For month 3 and day 5 the suffix reads "(<year>0305)" after the playlist title.
        String extendedName = MessageHelper.newBuilderOf(newPlaylistName, " (").append(instance.get(1)).append(month).append(day).append(")").toString();
        // Without a track that has a name, the field is left empty.
        if (songItem != null && songItem.trackName != null) {
            this.nameInput.setText(extendedName);
            this.nameInput.setSelection(extendedName.length());
        }
        this.defaultRadio.setOnCheckedChangeListener(new RadioCheckedListener(this, 2));
        this.nameInput.addTextChangedListener(new NameTextWatcher(this));
        setTitle(context.getResources().getString(R.string.dialog_title_add_to_playlist));
        setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogClickHandler(this, 0));
        setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogButtonListener(0));
    }

    /**
     * Logs "LocalDBLimitExceed" and then shows an OK-only alert. The event is logged even when the
     * activity is finishing and no dialog is shown. The context must be an Activity, or the cast
     * throws.
     */
    public static void showExceedLimitDialog(Context context) {
        AppUtils.trackEvent(context, null, "LocalDBLimitExceed");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.add_song_failed_exceed_limit))
                .setTitle(context.getResources().getString(R.string.add_song_failed_exceed_limit_title))
                .setPositiveButton(context.getResources().getString(R.string.dialog_ok), null);
        if (!((Activity) context).isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Rebuilds radioGroup for one page with playlist indices page*50 through page*50+49, clipped
     * to the list size, then appends the default radio and the name row. For example, page 1
     * covers indices 50..99.
     */
    public final void showPage(int page) {
        EditText editText = this.nameInput;
        RadioButton radioButton = this.defaultRadio;
        ArrayList list = this.playlists;
        ImageView nextView = this.nextButton;
        ImageView prevView = this.prevButton;
        RadioGroup radioGroup = this.radioGroup;
        TextView textView = this.pageText;
        // The label shows the page one-based, so page 0 appears as 1.
        textView.setText(String.format(this.context.getResources().getString(R.string.page), new Object[]{Integer.valueOf(page + 1)}));
        int first = page * 50;
        int last = ((page + 1) * 50) - 1;
        int lastPage = this.pageCount;
        // With a single page the whole navigation row is hidden. Otherwise an arrow is blue when a
        // move in its direction is possible and gray at the ends.
        if (lastPage == 0) {
            prevView.setVisibility(View.GONE);
            nextView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            if (page > 0) {
                AppUtils.setDrawable(R.drawable.ic_web_prev_blue, prevView, 8);
            } else {
                AppUtils.setDrawable(R.drawable.ic_web_prev_gray, prevView, 8);
            }
            if (page < lastPage) {
                AppUtils.setDrawable(R.drawable.ic_web_next_blue, nextView, 8);
            } else {
                AppUtils.setDrawable(R.drawable.ic_web_next_gray, nextView, 8);
            }
        }
        // This also detaches defaultRadio and newItemView, which is what lets them be added again
        // below without a view already having a parent.
        radioGroup.removeAllViews();
        boolean hasItems = false;
        if (list != null) {
            // Radio button ids are the playlist indices
            for (int index = Math.min(last, list.size() - 1); index >= first; index--) {
                if (!((MediaItem2) list.get(index)).id.equals("-999")) {
                    RadioButton itemButton = (RadioButton) this.inflater.inflate(R.layout.radiobutton_playlist, null);
                    itemButton.setId(index);
                    itemButton.setText(((MediaItem2) list.get(index)).title);
                    radioGroup.addView(itemButton, 0);
                    hasItems = true;
                }
            }
        }
        radioGroup.addView(radioButton, radioGroup.getChildCount());
        radioGroup.addView(this.newItemView, radioGroup.getChildCount());
        // When the page has items, the first one (the lowest index, whose id is its playlist
        // index) is checked. Otherwise the "new playlist" radio is checked and its name field and
        // clear icon are shown.
        if (hasItems) {
            radioGroup.check(radioGroup.getChildAt(0).getId());
            return;
        }
        radioButton.setChecked(true);
        editText.setVisibility(View.VISIBLE);
        this.clearButton.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }
}
