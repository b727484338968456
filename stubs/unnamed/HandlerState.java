// Plain stand-in for the crash reporter's uncaught-exception handler state: active while a crash
// is being handled, when no further log entries are written.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HandlerState {
    public final AtomicBoolean active = new AtomicBoolean(false);
}
