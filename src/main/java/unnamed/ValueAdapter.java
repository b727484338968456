/*
 * Base for converters that read a value from a JsonReader2 and write one to a JsonWriter2.
 * Subclasses supply both directions.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ValueAdapter {
    public abstract Object readValue(JsonReader2 jsonReader) throws MalformedURLException, UnknownHostException, ParseException2;

    public abstract void writeValue(JsonWriter2 jsonWriter, Object obj) throws IOException;
}
