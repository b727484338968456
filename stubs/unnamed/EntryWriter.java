// Plain stand-in for the crash vendor's log file writer (the vendor SDK is not part of this
// build): a custom log line goes to the device log with its time stamp.
package unnamed;

import android.util.Log;

public final class EntryWriter {
    public void write(long timestamp, String message) {
        Log.d("EntryWriter", timestamp + " " + message);
    }
}
