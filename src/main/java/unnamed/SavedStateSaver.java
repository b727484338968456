/*
 * SavedStateProvider that picks its behavior from kind. Kind 0 treats owner as a ComponentActivity
 * and returns ComponentActivity.b of it. Any other kind treats owner as a SavedStateHandle and
 * returns SavedStateHandle.a of it. An owner of the wrong type throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateSaver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.owner);
            default:
                return SavedStateHandle.a((SavedStateHandle) this.owner);
        }
    }
}
