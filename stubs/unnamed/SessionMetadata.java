// Plain stand-in for the crash vendor's session notifier/app metadata: what a session report is
// tagged with.
package unnamed;

public final class SessionMetadata {
    public final String apiKey;
    public final String appId;
    public final String appVersion;
    public final String buildId;
    public final String codeBundleId;
    public final String osName;
    public final String releaseStage;
    public final Integer versionCode;

    public SessionMetadata(String apiKey, String appId, String appVersion, String buildId, String codeBundleId,
            String osName, String releaseStage, Integer versionCode) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.codeBundleId = codeBundleId;
        this.osName = osName;
        this.releaseStage = releaseStage;
        this.versionCode = versionCode;
    }
}
