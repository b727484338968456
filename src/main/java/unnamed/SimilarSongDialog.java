/*
 * Builds an alert dialog for replacing a song with a similar one. The dialog shows the original
 * track's thumbnail, name and duration, plus a search field and a list of candidates. The
 * constructor wires the listeners and starts a server search with the track name right away.
 * Search results arrive through a callback holding this dialog and are kept in candidates, which
 * the list adapter displays.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class SimilarSongDialog {
    public final AlertDialog dialog;
    public final ArrayList candidates;
    public final TrackEntry song;
    public final ListAdapter2 adapter;
    public final HashMap cache;
    public int selectedIndex;
    public final EditText searchField;
    public final Context context;
    public final TextView findButton;
    public final View progressBar;
    public final ListView listView;
    public final View okButton;

    public SimilarSongDialog(Context context, TrackEntry song) {
        this.candidates = new ArrayList();
        this.cache = new HashMap();
        // Starts at -1 before any list item has been picked.
        this.selectedIndex = -1;
        this.context = context;
        this.song = song;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The thumbnail URL is built from the song's ytId, so a null id yields the text "null"
        // inside the path.
        String string = "http://i.ytimg.com/vi/" + song.ytId + "/mqdefault.jpg";
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_replace_to_other_song, null);
        ImageView iv_ori_song = dialogView.findViewById(R.id.iv_ori_song);
        AppUtils.loadImage(string, iv_ori_song, 8);
        ((TextView) dialogView.findViewById(R.id.tv_ori_song)).setText(song.trackName);
        // song.time must be a decimal number string; anything else throws NumberFormatException
        // and the dialog is never created.
        long duration = Long.parseLong(song.time);
        ((TextView) dialogView.findViewById(R.id.tv_time)).setText(AppUtils.formatDuration((long) duration));
        this.listView = dialogView.findViewById(R.id.lv_similar_songs);
        this.progressBar = dialogView.findViewById(R.id.progress_bar);
        View favHeader = (FrameLayout) dialogView.findViewById(R.id.fl_candidate_area);
        ViewGroup.LayoutParams headerParams = favHeader.getLayoutParams();
        // The candidate area is 35% of the screen height, for example 2000 pixels gives 700,
        // truncated to an int.
        headerParams.height = (int) ((double) metrics.heightPixels * 0.35);
        favHeader.setLayoutParams(headerParams);
        this.searchField = dialogView.findViewById(R.id.et_search_field);
        this.searchField.setText(song.trackName);
        EditText searchBox = this.searchField;
        // Puts the cursor after the prefilled track name.
        searchBox.setSelection(searchBox.getText().toString().length());
        EditText searchBox2 = this.searchField;
        // The same handler classes serve several views, and the int passed in selects which action
        // each instance performs.
        searchBox2.setOnEditorActionListener(new EditorActionHandler(this, 1));
        this.findButton = dialogView.findViewById(R.id.tv_find_similar);
        TextView findSimBtn = this.findButton;
        findSimBtn.setOnClickListener(new SearchResultHolder(this, 0));
        this.adapter = new ListAdapter2(context, layoutInflater, this.candidates);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickHandler(this, 5));
        this.okButton = dialogView.findViewById(R.id.tv_ok);
        this.okButton.setOnClickListener(new SearchResultHolder(this, 1));
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new SearchResultHolder(this, 2));
        builder.setView(dialogView);
        this.dialog = builder.create();
        // The search starts immediately, but the dialog is only created here, not shown.
        this.searchSongs(song.trackName);
    }

    public final void searchSongs(String query) {
        // The query is Uri-encoded, and the request also carries the original video id and a limit
        // of 20 results.
        String url = HttpClient2.buildUrl("searchDisplacingVideo") + "&accessToken=" + SettingsCache.getFacebookToken(MyApplication.instance) + "&q=" + Uri.encode(query) + "&videoId=" + this.song.ytId + "&limit=20";
        // The spinner is made visible before the request goes out.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        HttpClient2.get(url, new NewsLoadCallback(this, this.context, 8));
    }

}
