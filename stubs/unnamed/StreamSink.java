// Replacement for the program's copy of Bugsnag's JsonStream as a Streamable sees it: the JSON
// stream that an object writes itself to. Write failures surface as UncheckedIOException.
package unnamed;

public abstract class StreamSink {
    public abstract StreamSink beginObject();

    public abstract StreamSink endObject();

    public abstract StreamSink beginArray();

    public abstract StreamSink endArray();

    public abstract StreamSink writeName(String name);

    public abstract StreamSink writeString(String value);

    public abstract StreamSink writeNumber(Number value);

    public abstract StreamSink writeBoolean(Boolean value);

    public abstract StreamSink writeNull();
}
