/*
 * Keeps the views of one local track cell so the adapter can fill them without searching the
 * layout again.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a local MP3 track cell of a feed carousel; the adapter assigns the views.
 */
public final class LocalMusicViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView thumbnail;
    public TextView title;
    public FrameLayout frame;
    public TextView timeView;

    /**
     * The constructor only hands the view to RecyclerView.ViewHolder, so every field stays null
     * until the adapter assigns it.
     */
    public LocalMusicViewHolder(View view) {
        super(view);
    }
}
