/*
 * Encoder that writes a crash report to the given FieldWriter as five named fields in fixed order:
 * execution, customAttributes, internalKeys, background, and then uiOrientation as an int. The
 * single INSTANCE and the static keys are reused across calls.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements Encoder2 {

    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();

    public static final FieldKey executionKey = FieldKey.of("execution");

    public static final FieldKey customAttributesKey = FieldKey.of("customAttributes");

    public static final FieldKey internalKeysKey = FieldKey.of("internalKeys");

    public static final FieldKey backgroundKey = FieldKey.of("background");

    public static final FieldKey uiOrientationKey;

    @Override
    public final void encode(Object value, Object encoder) throws IOException {
        CrashReport report = (CrashReport) value;
        FieldWriter writer = (FieldWriter) encoder;
        // The value must be a CrashReportData; any other CrashReport type throws
        // ClassCastException.
        CrashReportData reportData = (CrashReportData) report;
        ExecutionData execution = reportData.execution;
        writer.add(executionKey, execution);
        UnmodifiableList attributes = reportData.customAttributes;
        writer.add(customAttributesKey, attributes);
        writer.add(internalKeysKey, reportData.internalKeys);
        writer.add(backgroundKey, reportData.background);
        writer.addInt(uiOrientationKey, reportData.uiOrientation);
    }

    static {
        // Set during class initialisation like the other keys, so it exists before encode can be
        // called.
        uiOrientationKey = FieldKey.of("uiOrientation");
    }
}
