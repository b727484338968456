/*
 * Writes a ReportRecord's eight fields into a FieldWriter, one call per field under its named
 * descriptor. platform goes through addInt and the rest through add. The encoder and its
 * descriptors are static and shared, and encode keeps no state between calls, so one instance
 * serves every record.
 */
package unnamed;

import java.io.IOException;

public final class SessionReportEncoder implements Encoder2 {
    public static final SessionReportEncoder instance = new SessionReportEncoder();
    public static final FieldDescriptor sdkVersionKey = FieldDescriptor.of("sdkVersion");
    public static final FieldDescriptor gmpAppIdKey = FieldDescriptor.of("gmpAppId");
    public static final FieldDescriptor platformKey = FieldDescriptor.of("platform");
    public static final FieldDescriptor installationUuidKey = FieldDescriptor.of("installationUuid");
    public static final FieldDescriptor buildVersionKey = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor displayVersionKey = FieldDescriptor.of("displayVersion");
    public static final FieldDescriptor sessionKey = FieldDescriptor.of("session");
    public static final FieldDescriptor ndkPayloadKey = FieldDescriptor.of("ndkPayload");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so passing other types throws
        // ClassCastException.
        ReportRecord crashlyticsReport = (ReportRecord) obj;
        FieldWriter objectEncoderContext = (FieldWriter) obj2;
        // Fields are written in this fixed order, each labelled by the descriptor paired with it.
        objectEncoderContext.add(sdkVersionKey, crashlyticsReport.sdkVersion);
        objectEncoderContext.add(gmpAppIdKey, crashlyticsReport.gmpAppId);
        objectEncoderContext.addInt(platformKey, crashlyticsReport.platform);
        objectEncoderContext.add(installationUuidKey, crashlyticsReport.installationUuid);
        objectEncoderContext.add(buildVersionKey, crashlyticsReport.buildVersion);
        objectEncoderContext.add(displayVersionKey, crashlyticsReport.displayVersion);
        objectEncoderContext.add(sessionKey, crashlyticsReport.session);
        objectEncoderContext.add(ndkPayloadKey, crashlyticsReport.ndkPayload);
    }
}
