// Plain stand-in for the crash reporter's flag that stops pending report writes once set.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelToken {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
}
