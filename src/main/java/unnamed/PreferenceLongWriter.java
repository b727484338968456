/*
 * Suspend block of arity 2 that stores a fixed long value under a fixed preference key in the
 * mutable preferences it receives. create binds the preferences to a fresh copy, and invoke runs
 * that copy at once and returns Unit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

public final class PreferenceLongWriter extends SuspendBlock implements BinaryInvoker {
    public final Preferences.Key key;
    public Object prefs;
    public final long millis;

    public PreferenceLongWriter(Preferences.Key key, long millis, Continuation2 continuation) {
        super(2, continuation);
        this.key = key;
        this.millis = millis;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        PreferenceLongWriter preferenceLongWriter = new PreferenceLongWriter(this.key, this.millis, continuation);
        // prefs is set only here, so invokeSuspend must run on an instance made by create.
        preferenceLongWriter.prefs = obj;
        return preferenceLongWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreferenceLongWriter writer = (PreferenceLongWriter) create((MutablePreferences) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // The resume value goes through throwIfFailed before any write.
        ActionBarHolder.throwIfFailed(obj);

        MutablePreferences prefs = (MutablePreferences) this.prefs;
        Long now = new Long(this.millis);

        Preconditions2.checkNotNull(this.key, "key");
        // The key and the boxed millis value are passed to d.
        prefs.d(this.key, now);
        return Unit.INSTANCE;
    }
}
