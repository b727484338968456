/*
 * Builds the static USER_AGENT string once, at class load. It reads the HttpClient
 * version.properties resource and keeps the module, release and timestamp entries unless they are
 * empty or still hold unreplaced build placeholders. The release goes into
 * Apache-HttpClient/<release> (java 1.5). When the resource is missing or unreadable, UNAVAILABLE
 * takes the release's place.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class VersionInfo {
    public static final String USER_AGENT;

    static {
        ReportWriter reportWriter;
        ClassLoader classLoader = VersionInfo.class.getClassLoader();
        // getClassLoader returns null for classes loaded by the bootstrap loader, so the thread's
        // context loader is used instead.
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        InputStream inputStream = null;
        Properties properties = null;
        try {
            // Dots become slashes to form the resource path
            // cz/msebera/android/httpclient/client/version.properties.
            InputStream resourceAsStream = classLoader.getResourceAsStream("cz.msebera.android.httpclient.client".replace('.', '/') + "/version.properties");
            if (resourceAsStream != null) {
                try {
                    Properties loaded = new Properties();
                    loaded.load(resourceAsStream);
                    properties = loaded;
                    inputStream = resourceAsStream;
                } catch (Throwable th) {
                    resourceAsStream.close();
                    throw th;
                }
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e2) {
        }
        if (properties != null) {
            String module = (String) properties.get("info.module");
            if (module != null && module.length() < 1) {
                module = null;
            }
            String release = (String) properties.get("info.release");
            // A release still equal to ${pom.version}, or empty, is treated as absent.
            if (release != null && (release.length() < 1 || release.equals("${pom.version}"))) {
                release = null;
            }
            String timestamp = (String) properties.get("info.timestamp");
            if (timestamp != null && (timestamp.length() < 1 || timestamp.equals("${mvn.timestamp}"))) {
                timestamp = null;
            }
            String loader = classLoader != null ? classLoader.toString() : null;
            reportWriter = new ReportWriter(module, release, timestamp, loader);
        } else {
            reportWriter = null;
        }
        // Only the release from the report is used; module, timestamp and loader do not reach the
        // string.
        USER_AGENT = MessageHelper.concatThree("Apache-HttpClient/", reportWriter != null ? (String) reportWriter.release : "UNAVAILABLE", " (java 1.5)");
    }
}
