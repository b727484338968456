/*
 * Keeps one current LayoutSize and passes each replacement that differs from it to the registered
 * listeners.
 */
package com.elvovia.ad.internal.layouter;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.util.ListenerList;

// Holds the current layout and notifies registered listeners when it changes.
public final class LayoutObservable {
    @NonNull
    public final ListenerList<LayoutListener> listeners = new ListenerList<>();
    @NonNull
    public LayoutSize layout;

    public interface LayoutListener {
        void onLayoutChanged(@NonNull LayoutSize layout);
    }

    /**
     * Returns the current layout without calling the listener, so callers seed their state from
     * the return value.
     */
    public final LayoutSize addListener(@NonNull LayoutListener listener) {
        listeners.add(listener);
        return layout;
    }

    /**
     * Drops layouts that are equal by LayoutSize.equals. The field is updated before any listener
     * runs, so a listener that reads layout sees the new value.
     */
    public final void updateLayout(@NonNull LayoutSize newLayout) {
        if (layout.equals(newLayout)) {
            return;
        }
        layout = newLayout;
        for (LayoutListener listener : listeners.snapshot()) {
            listener.onLayoutChanged(newLayout);
        }
    }

    public LayoutObservable(@NonNull LayoutSize layout) {
        this.layout = layout;
    }
}
