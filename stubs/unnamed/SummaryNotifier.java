// Replacement for the crash reporter's stream helpers (CommonUtils) under the name the app's code
// uses: quiet close and reading a whole stream as UTF-8 text.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class SummaryNotifier {
    private SummaryNotifier() {
    }

    /** Closes the stream when there is one; a failing close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // nothing more can be done with a stream that fails to close
        }
    }

    public static String readStreamText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
