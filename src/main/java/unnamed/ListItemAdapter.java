/*
 * Supplies rows to an AdapterView through BaseAdapter, using one of three row layouts chosen once
 * by the viewType given at construction. getView inflates a row only when no recycled view is
 * passed in. It caches the row's child views in a holder stored with setTag, and later calls reuse
 * that holder to rebind text, visibility and images, plus a quick-play click handler for
 * playlists. The element type depends on viewType: MediaItem2 for the playlist layouts and
 * TrackEntry for the song layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class ListItemAdapter extends BaseAdapter {
    /**
     * Raw list whose element type must match viewType; a TrackEntry in a MediaItem2 adapter, or
     * the reverse, fails with ClassCastException only when getView binds that row.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final Context context;
    // 0: playlists, 1: sortable songs, anything else: sortable playlists
    public final int viewType;

    @Override
    public final int getCount() {
        // Every branch returns the list size, so the row count does not depend on viewType.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids are not stable: after the list is reordered, a row's
        // id changes with its index.
        switch (this.viewType) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                PlaylistViewHolder2 holder4;
                if (view == null) {
                    // With a null parent, the layout_ attributes on the XML root are not applied
                    // to the inflated row.
                    view = this.inflater.inflate(R.layout.listitem_playlists, null);
                    holder4 = new PlaylistViewHolder2();
                    holder4.nameView = (TextView) view.findViewById(R.id.playlists_listitem_tv_name);
                    holder4.ownerView = (TextView) view.findViewById(R.id.playlists_listitem_tv_owner);
                    holder4.itemCountView = (TextView) view.findViewById(R.id.playlists_listitem_tv_itemcount);
                    holder4.albumView = (ImageView) view.findViewById(R.id.playlists_listitem_iv_album);
                    holder4.quickPlayView = (ImageView) view.findViewById(R.id.playlists_listitem_quick_play);
                    holder4.rootView = view.findViewById(R.id.rl_root);
                    // The holder stored as the tag lets recycled rows skip findViewById, and since
                    // viewType never changes, a recycled view always carries this holder type, so
                    // the cast below holds.
                    view.setTag(holder4);
                } else {
                    holder4 = (PlaylistViewHolder2) view.getTag();
                }

                TextView tvName = holder4.nameView;
                ArrayList<MediaItem2> items = this.items;

                tvName.setText(((MediaItem2) items.get(i)).title);
                if (items.get(i) == null || ((MediaItem2) items.get(i)).artist == null || ((MediaItem2) items.get(i)).artist.length() == 0) {
                    holder4.ownerView.setVisibility(View.GONE);
                } else {
                    holder4.ownerView.setVisibility(View.VISIBLE);
                    // The owner text is the localized playlists_by string, a space, then the
                    // artist; for prefix P and artist A it reads "P A".
                    holder4.ownerView.setText(context.getResources().getString(R.string.playlists_by) + " " + ((MediaItem2) items.get(i)).artist);
                }

                holder4.itemCountView.setText(((MediaItem2) items.get(i)).duration);
                AppUtils.loadImage(((MediaItem2) items.get(i)).thumbnail, holder4.albumView, 1);

                ImageView imageView = holder4.quickPlayView;

                // A new listener is built on every bind with the current position, so a recycled
                // row never keeps the position of the item it showed before.
                imageView.setOnClickListener(new PlayClickListener(i, 2, this));
                break;
            case 1:
                SortViewHolder holder1;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.listitem_sort, null);

                    holder1 = new SortViewHolder();
                    holder1.titleView = (TextView) view.findViewById(R.id.text);
                    holder1.timeView = (TextView) view.findViewById(R.id.time);
                    holder1.thumbnailView = (ImageView) view.findViewById(R.id.img);
                    view.setTag(holder1);
                } else {
                    holder1 = (SortViewHolder) view.getTag();
                }

                TextView textView2 = holder1.titleView;
                ArrayList<TrackEntry> items2 = this.items;

                textView2.setText(items2.get(i).trackName);
                holder1.timeView.setText(AppUtils.formatTime(items2.get(i).time));

                // The thumbnail address is the fixed prefix, the track's ytId and the fixed file
                // suffix joined together; a null ytId is appended as the text null.
                StringBuilder sb = new StringBuilder("http://i.ytimg.com/vi/");
                sb.append(items2.get(i).ytId);
                sb.append("/mqdefault.jpg");

                String mQDefaultUrl = sb.toString();

                Context context = this.context;

                Resources resources = context.getResources();
                int width = resources.getDimensionPixelSize(R.dimen.song_listitem_iv_song_width_hq);
                int height = context.getResources().getDimensionPixelSize(R.dimen.song_listitem_iv_song_height);
                // Width and height come from dimension resources in pixels, and new layout params
                // are set on each bind, replacing whatever the view had.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                ImageView imageView2 = holder1.thumbnailView;
                imageView2.setLayoutParams(layoutParams);
                AppUtils.loadImage(mQDefaultUrl, imageView2, 8);
                break;
            default:
                ItemViewHolder7 holder3;
                if (view == null) {
                    view = this.inflater.inflate(R.layout.listitem_sort_playlist, null);
                    holder3 = new ItemViewHolder7();
                    holder3.titleView = (TextView) view.findViewById(R.id.playlists_listitem_tv_name);
                    holder3.subtitleView = (TextView) view.findViewById(R.id.playlists_listitem_tv_owner);
                    holder3.imageView = (ImageView) view.findViewById(R.id.playlists_listitem_iv_album);
                    view.setTag(holder3);
                } else {
                    holder3 = (ItemViewHolder7) view.getTag();
                }

                TextView textView3 = holder3.titleView;
                ArrayList<MediaItem2> items3 = this.items;
                textView3.setText(items3.get(i).title);
                // A null or empty artist hides the subtitle.
                if (((MediaItem2) items3.get(i)).artist == null || ((MediaItem2) items3.get(i)).artist.length() == 0) {
                    holder3.subtitleView.setVisibility(View.GONE);
                } else {
                    holder3.subtitleView.setVisibility(View.VISIBLE);
                    TextView textView4 = holder3.subtitleView;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(this.context.getResources().getString(R.string.playlists_by));
                    sb2.append(" ");
                    sb2.append(((MediaItem2) this.items.get(i)).artist);
                    textView4.setText(sb2.toString());
                }
                AppUtils.loadImage(((MediaItem2) items3.get(i)).thumbnail, holder3.imageView, 8);
                break;
        }
        return view;
    }

    @Override
    public final Object getItem(int i) {
        switch (this.viewType) {
            case 0:
                return this.items.get(i);
            case 1:
                return this.items.get(i);
            default:
                return this.items.get(i);
        }
    }

    /**
     * Both switch branches do the same thing, so any viewType value is accepted. The caller's list
     * is kept by reference, so later edits to it show once notifyDataSetChanged is called.
     */
    public ListItemAdapter(Context context, int i, ArrayList arrayList) {
        this.viewType = i;
        switch (i) {
            case 2:
                this.context = context;
                this.items = arrayList;
                this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                return;
            default:
                this.context = context;
                this.items = arrayList;
                this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                return;
        }
    }

    /**
     * Always uses the playlist layout and copies the list, so this adapter does not see later
     * changes to the caller's list.
     */
    public ListItemAdapter(FragmentActivity context, ArrayList list) {
        this.viewType = 0;
        this.context = context;
        this.items = new ArrayList(list);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
