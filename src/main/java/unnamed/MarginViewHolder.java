/*
 * Wraps the margin view for RecyclerView only; it has no fields and binds nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the trailing margin cell that ends a carousel; it binds nothing.
 */
public final class MarginViewHolder extends RecyclerView.ViewHolder {
    public MarginViewHolder(View view) {
        super(view);
    }
}
