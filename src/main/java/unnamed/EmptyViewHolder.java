/*
 * Wraps the empty carousel cell's view; the constructor only passes the view to RecyclerView's
 * holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the empty cell shown when a carousel has no items; it binds nothing.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
