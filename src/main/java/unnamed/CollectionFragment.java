/*
 * Builds its whole view in code: a TabHost holding a column with a tab row and a content frame,
 * into which four ListViews are added, one per tab. The songs tab is filled from the activity's
 * pendingList. The other three tabs are filled by MediaStore queries each time the view is
 * created. All lists share one adapter type and send their clicks to this fragment. The fragment
 * uses each row's id string to choose between starting playback at the clicked position and
 * opening a song page for that row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * The local MP3 library ("my MP3 music"): tabs of songs, albums, artists and playlists found on
 * the device. The tab tags are the tab titles; pageIndex picks the tab shown first. A song row
 * (id PLAYLISTMP3ID) plays through the local player, the listed files being its queue; another row
 * opens the matching local song page (ids PLAYLISTMP3ALBUMID, PLAYLISTMP3ARTISTID,
 * PLAYLISTMP3PLAYLISTID with the album/artist/playlist as title). MainPage checks the storage
 * permission before it opens this page.
 */
public class CollectionFragment extends Fragment implements AdapterView.OnItemClickListener {
    public TabHost tabHost;
    public ListView songsList;
    public ListView albumsList;
    public ListView artistsList;
    public ListView playlistsList;
    public int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // TabHost.setup needs a TabWidget and a FrameLayout with the framework's ids.
        tabHost = new TabHost(context, null);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(context);
        tabs.setId(android.R.id.tabs);
        column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(context);
        content.setId(android.R.id.tabcontent);
        // Height 0 with weight 1 lets the content frame take all the height left below the tab
        // row.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabHost.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setup looks up the two children by their framework ids, so it must run after they are
        // added and before any addTab call.
        tabHost.setup();

        // Tabs get their indexes in the order they are added: songs 0, albums 1, artists 2,
        // playlists 3. pageIndex selects by these indexes.
        songsList = addTab(content, R.string.songs, songs());
        albumsList = addTab(content, R.string.albums, query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST, "PLAYLISTMP3ALBUMID"));
        // The artist column is requested twice, so an artist row's title and subtitle are both the
        // artist's name; the playlists tab below does the same with the playlist name.
        artistsList = addTab(content, R.string.artists, query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.ARTIST, "PLAYLISTMP3ARTISTID"));
        playlistsList = addTab(content, R.string.playlists, query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists.NAME, MediaStore.Audio.Playlists.NAME, "PLAYLISTMP3PLAYLISTID"));
        // The tab row built above (getTabWidget finds it only once the page is on screen).
        if (pageIndex >= 0 && pageIndex < tabs.getTabCount()) {
            // When pageIndex is out of range, say 4 with four tabs, this call is skipped and the
            // first tab added stays current.
            tabHost.setCurrentTab(pageIndex);
        }
        return tabHost;
    }

    /** Adds a tab whose tag and title are the string res, showing items in a list. */
    public final ListView addTab(FrameLayout content, int titleRes, ArrayList items) {
        final ListView list = new ListView(getActivity());
        // TabHost finds a tab's content by its view id inside the content frame, so each list
        // needs its own id before setContent is called.
        list.setId(View.generateViewId());
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new MediaItemAdapter(getActivity(), items));
        list.setOnItemClickListener(this);
        String title = getString(titleRes);
        // The tag and the indicator text are the same localized title.
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(title).setContent(list.getId()));
        return list;
    }

    /** All local songs, as MainPage has loaded them (MainPage.pendingList). */
    public final ArrayList songs() {
        ArrayList items = new ArrayList();
        // The cast requires the host activity to be MainPage. Tracks are turned into rows in list
        // order and none is skipped, so a row's position equals its track's index in pendingList;
        // onItemClick depends on this.
        ArrayList tracks = ((MainPage) getActivity()).pendingList;
        // If no list has been loaded yet, the songs tab is simply empty.
        if (tracks != null) {
            for (Object object : tracks) {
                TrackEntry track = (TrackEntry) object;
                items.add(new MediaItem2("PLAYLISTMP3ID", track.trackName, "", track.artist, track.time, track.ytId, track.thumbnailUrl, true));
            }
        }
        return items;
    }

    /** One row per album, artist or playlist of the device's media store. */
    public final ArrayList query(Uri uri, String titleColumn, String artistColumn, String id) {
        ArrayList items = new ArrayList();
        Cursor cursor = null;
        try {
            // Only the two requested columns are read, with no filter, sorted by the title column;
            // cursor index 0 is the title and index 1 the artist.
            cursor = getActivity().getContentResolver().query(uri, new String[]{titleColumn, artistColumn}, null, null, titleColumn);
            // A null cursor ends the loop at once and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String title = cursor.getString(0);
                if (title != null) {
                    // Rows with a null title are dropped, so these positions need not match cursor
                    // positions; rows from these tabs are never played by position.
                    items.add(new MediaItem2(id, title, title, cursor.getString(1), "", "", "", true));
                }
            }
        } catch (Exception e) {
            // Without media access the tab stays empty.
        } finally {
            // The cursor is closed on every path, including after an exception part-way through
            // the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainPage page = (MainPage) getActivity();
        // A click that arrives after the fragment has left its activity does nothing.
        if (page == null) {
            return;
        }
        // Every adapter here is built from MediaItem2 rows, so this cast holds on all four tabs.
        MediaItem2 item = (MediaItem2) parent.getItemAtPosition(position);
        if (item.id.equals("PLAYLISTMP3ID")) {
            // The songs tab lists MainPage.pendingList in its order: its files (source 2) are the queue.
            page.openPlaylistItem(null, position, page.pendingList, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
            page.startPlayback(2, true, false);
            return;
        }
        // openSongPage returns the page before it is shown, so playlistInfo is set in between and
        // the page knows which album, artist or playlist it lists.
        SongFragment songPage = page.openSongPage(item.id, true, BrowseSource.BROWSING_PAGE_MP3);
        songPage.playlistInfo = item;
        AppUtils.showSongFragment(page, item.id, true, songPage);
    }

    /** Rows showing the title of each MediaItem2. */
    public static final class MediaItemAdapter extends ArrayAdapter {
        public MediaItemAdapter(Context context, ArrayList items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The root of simple_list_item_1 is a TextView, so the cast holds; the text is
            // replaced because the default would be the item's toString.
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(((MediaItem2) getItem(position)).title);
            return row;
        }
    }
}
