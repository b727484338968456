// Plain stand-in for the crash vendor's session notifier/app metadata, made from what a session
// report is tagged with; no report is sent here, so nothing reads it back.
package unnamed;

public final class SessionMetadata {
    public SessionMetadata(String apiKey, String appId, String appVersion, String buildId, String codeBundleId,
            String osName, String releaseStage, Integer versionCode) {
    }
}
