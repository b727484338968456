/*
 * Encodes a crash report as five named fields, writing threads, exception, appExitInfo, signal and
 * binaries to the given field writer in that order. It uses one shared instance and static keys,
 * and keeps no state between calls.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder2 implements Encoder2 {
    public static final CrashReportEncoder2 instance = new CrashReportEncoder2();
    public static final FieldKey threadsKey = FieldKey.of("threads");
    public static final FieldKey exceptionKey = FieldKey.of("exception");
    public static final FieldKey appExitInfoKey = FieldKey.of("appExitInfo");
    public static final FieldKey signalKey = FieldKey.of("signal");
    public static final FieldKey binariesKey = FieldKey.of("binaries");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashReportBase base = (CrashReportBase) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;

        // Reports that are not CrashReportData fail here with a ClassCastException.
        CrashReportData data = (CrashReportData) base;
        UnmodifiableList threads = data.threads;

        // "threads"
        fieldWriter.add(threadsKey, threads);

        // "exception"
        fieldWriter.add(exceptionKey, data.exception);

        // "appExitInfo"
        fieldWriter.add(appExitInfoKey, data.appExitInfo);

        // "signal"
        fieldWriter.add(signalKey, data.signal);

        // "binaries"
        fieldWriter.add(binariesKey, data.binaries);

    }
}
