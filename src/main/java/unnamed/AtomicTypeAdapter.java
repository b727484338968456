/*
 * Wraps another ValueAdapter and converts its values to or from a shape picked by timestampHint. A
 * hint of 0 gives an AtomicLong, 1 gives an AtomicLongArray read from a JSON array, and 2 passes
 * values through but handles JSON null itself. Any other value turns Dates into
 * java.sql.Timestamps. readValue and writeValue switch on the same hint, so one instance reads and
 * writes one shape.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicTypeAdapter extends ValueAdapter {
  public final int timestampHint;
  public final ValueAdapter adapter;

  public AtomicTypeAdapter(ValueAdapter valueAdapter, int i) {
    this.timestampHint = i;
    this.adapter = valueAdapter;
  }

  @Override
  public final Object readValue(JsonReader2 jsonReader2) throws MalformedURLException, UnknownHostException, ParseException2 {
    Timestamp timestamp;
    AtomicLong atomicLong;
    switch (this.timestampHint) {
      case 0:
        // The inner value must be a Number; a 3.9 read here becomes 3 through longValue.
        Number number = (Number) this.adapter.readValue(jsonReader2);
        long j = number.longValue();
        atomicLong = new AtomicLong(j);
        return atomicLong;
      case 1:
        // The array length is unknown until endArray, so elements are gathered as Longs first and
        // copied afterwards. [4, 7] yields an AtomicLongArray of length 2 holding 4 and 7, and []
        // yields one of length 0.
        ArrayList arrayList = new ArrayList();
        jsonReader2.beginArray();
        while (jsonReader2.hasNext()) {
          arrayList.add(Long.valueOf(((Number) this.adapter.readValue(jsonReader2)).longValue()));
        }
        jsonReader2.endArray();
        int size = arrayList.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
          atomicLongArray.set(i, ((Long)arrayList.get(i)).longValue());
        }
        return atomicLongArray;
      case 2:
        Object obj = null;
        // 9 marks a JSON null token
        if (jsonReader2.peek() == 9) {
          jsonReader2.nextNull();
        } else {
          obj = this.adapter.readValue(jsonReader2);
        }
        return obj;
      default:
        Date date = (Date) this.adapter.readValue(jsonReader2);
        // A null Date from the inner adapter yields null rather than a Timestamp.
        if (date != null) {
          timestamp = new Timestamp(date.getTime());
        } else {
          timestamp = null;
        }
        return timestamp;
    }
  }

  @Override
  public final void writeValue(JsonWriter2 jsonWriter2, Object obj) throws IOException {
    switch (this.timestampHint) {
      case 0:
        // The current value is read once and boxed, so the inner adapter sees a plain Long.
        Long l = ((AtomicLong) obj).get();
        this.adapter.writeValue(jsonWriter2, l);
        return;
      case 1:
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        jsonWriter2.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
          Long element = atomicLongArray.get(i);
          this.adapter.writeValue(jsonWriter2, element);
        }
        jsonWriter2.endArray();
        return;
      case 2:
        // Null is written here as a JSON null, so the inner adapter is never handed null.
        if (obj == null) {
          jsonWriter2.nullValue();
        } else {
          this.adapter.writeValue(jsonWriter2, obj);
        }
        return;
      default:
        // Timestamp extends Date, so the inner adapter gets the value unchanged.
        this.adapter.writeValue(jsonWriter2, (Timestamp) obj);
        return;
    }
  }
}
