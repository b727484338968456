// Replacement for the crash reporter's settings request: what identifies this app install to the
// settings server.
package unnamed;

public final class SettingsRequest {
    public final String googleAppId;
    public final String displayVersion;
    public final String buildVersion;
    public final Object instanceIdentifier;

    public SettingsRequest(String googleAppId, String displayVersion, String buildVersion, String instanceIdentifier) {
        this.googleAppId = googleAppId;
        this.displayVersion = displayVersion;
        this.buildVersion = buildVersion;
        this.instanceIdentifier = instanceIdentifier;
    }
}
