/*
 * Adapts a ValueProducer to an androidx Consumer: each WindowLayoutInfo accepted is null-checked
 * and then sent on through ValueChannel.send.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

public final class WindowLayoutConsumer implements Consumer {

    public final ValueSink target;

    public WindowLayoutConsumer(ValueProducer function) {
        this.target = function;
    }

    @Override
    public final void accept(Object obj) {
        WindowLayoutInfo info = (WindowLayoutInfo) obj;
        Preconditions2.checkNotNull(info, "info");
        ((ValueChannel) this.target).send(info);
    }
}
