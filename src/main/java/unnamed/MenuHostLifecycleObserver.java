/*
 * Adds and removes one MenuProvider on a MenuHostHelper as the observed lifecycle changes. On the
 * event that Lifecycle.Event.c gives for minState, it appends the provider to the helper's b list
 * and runs the helper's a runnable. On the event that Event.a gives for minState, it removes the
 * provider and runs a again. On ON_DESTROY it calls the helper's c with the provider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuHostLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.minState = state;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        Lifecycle.State state = this.minState;
        Lifecycle.Event addEvent = Lifecycle.Event.c(state);
        final Runnable runnable = menuHostHelper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = menuHostHelper.b;
        MenuProvider menuProvider = this.menuProvider;
        // CopyOnWriteArrayList.add does not skip duplicates, so each matching event adds another
        // entry. ON_DESTROY is tested before Event.a(state), so it wins if both match.
        if (event == addEvent) {
            copyOnWriteArrayList.add(menuProvider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.c(menuProvider);
        } else if (event == Lifecycle.Event.a(state)) {
            copyOnWriteArrayList.remove(menuProvider);
            runnable.run();
        }
    }
}
