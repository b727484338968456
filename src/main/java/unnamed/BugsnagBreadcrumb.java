/*
 * Holds one breadcrumb (message, type, optional metadata map and timestamp) and writes it as a
 * JSON object through the stream writer. The constructor rejects a null message, type or
 * timestamp, but metadata may be null.
 */
package unnamed;

import com.bugsnag.android.BreadcrumbType;

import java.util.Date;
import java.util.Map;

public final class BugsnagBreadcrumb implements Streamable {
    public String name;
    public final Date timestamp;
    public Map metaData;
    public BreadcrumbType type;

    public BugsnagBreadcrumb(String str, BreadcrumbType breadcrumbType, Map map, Date date) {
        Preconditions2.checkNotNullParameter(str, "message");
        Preconditions2.checkNotNullParameter(breadcrumbType, "type");
        Preconditions2.checkNotNullParameter(date, "timestamp");
        this.name = str;
        this.type = breadcrumbType;
        this.metaData = map;
        this.timestamp = date;
    }

    @Override
    public final void toStream(JsonStreamWriter writer) {
        Preconditions2.checkNotNullParameter(writer, "writer");
        writer.beginObject();
        writer.name("timestamp");
        // The timestamp and metaData both go through the writer's generic value call, with false
        // here and true for metaData.
        writer.value(this.timestamp, false);
        writer.name("name");
        writer.stringValue(this.name);
        writer.name("type");
        // The type is written in its toString form.
        writer.stringValue(this.type.toString());
        writer.name("metaData");
        writer.value(this.metaData, true);
        writer.endObject();
    }
}
