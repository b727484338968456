// Replacement for the program's copy of Crashlytics' report builder: the fields of a ReportRecord
// while it is being changed.
package unnamed;

public final class ReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String buildVersion;
    public String displayVersion;
    public ReportSession session;
    public NdkPayload ndkPayload;
}
