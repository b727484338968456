/*
 * Gives subclasses a toString that renders them as lenient JSON, written by ChannelSymbols.write
 * into an in-memory StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class WritableBase {
    @Override
    public final String toString() {
        try {
            StringWriter writer = new StringWriter();
            JsonWriter2 jsonWriter = new JsonWriter2(writer);
            jsonWriter.lenient = true;
            ChannelSymbols.write(this, jsonWriter);
            return writer.toString();
        } catch (IOException e) {
            // toString can't declare IOException, so any such exception is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }
}
