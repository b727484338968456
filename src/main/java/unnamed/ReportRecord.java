/*
 * Immutable report value of eight fields, six required and session and ndkPayload optional.
 * toReportBuilder copies every field into a new ReportBuilder for modification; equals, hashCode
 * and toString all cover the same eight fields.
 */
package unnamed;

public final class ReportRecord extends SessionReport {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String buildVersion;
    public final String displayVersion;
    public final ReportSession session;
    public final NdkPayload ndkPayload;

    /**
     * The five string fields are not checked here, yet equals and hashCode call their methods, so
     * they must be non-null.
     */
    public ReportRecord(String sdkVersion, String gmpAppId, int platform, String installationUuid, String buildVersion, String displayVersion, ReportSession session, NdkPayload ndkPayload) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
    }

    /**
     * The builder receives the same references, so the session and ndkPayload objects are shared
     * with this record.
     */
    public final ReportBuilder toReportBuilder() {
        ReportBuilder builder = new ReportBuilder();
        builder.sdkVersion = this.sdkVersion;
        builder.gmpAppId = this.gmpAppId;
        builder.platform = this.platform;
        builder.installationUuid = this.installationUuid;
        builder.buildVersion = this.buildVersion;
        builder.displayVersion = this.displayVersion;
        builder.session = this.session;
        builder.ndkPayload = this.ndkPayload;
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Returns false for anything that is not a SessionReport; fields are compared one by one,
        // and the two optional ones match when both are null.
        if (object instanceof SessionReport) {
            ReportRecord reportRecord;
            SessionReport sessionReport = (SessionReport)object;
            if (this.sdkVersion.equals(((ReportRecord) sessionReport).sdkVersion) && this.gmpAppId.equals((reportRecord = (ReportRecord)sessionReport).gmpAppId) && this.platform == reportRecord.platform && this.installationUuid.equals(reportRecord.installationUuid) && this.buildVersion.equals(reportRecord.buildVersion) && this.displayVersion.equals(reportRecord.displayVersion) && (this.session == null ? reportRecord.session == null : this.session.equals(reportRecord.session)) && (this.ndkPayload == null ? reportRecord.ndkPayload == null : this.ndkPayload.equals(reportRecord.ndkPayload))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as (hash ^ fieldHash) * 1000003, starting from sdkVersion's hash
        // ^ 1000003; platform contributes its int value directly.
        int hash = ((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.gmpAppId.hashCode()) * 1000003 ^ this.platform) * 1000003 ^ this.installationUuid.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ this.displayVersion.hashCode()) * 1000003;
        ReportSession session = this.session;
        int payloadHash = 0;
        // A null session or ndkPayload contributes 0, in line with equals treating two nulls as
        // equal.
        int sessionHash = session == null ? 0 : session.hashCode();
        hash = (hash ^ sessionHash) * 1000003;
        NdkPayload ndkPayload = this.ndkPayload;
        if (ndkPayload != null) {
            payloadHash = ndkPayload.hashCode();
        }
        return hash ^ payloadHash;
    }

    @Override
    public final String toString() {
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + "}";
    }
}
