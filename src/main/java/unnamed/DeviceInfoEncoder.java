/*
 * Serializes an operating-system report as four named fields, platform, version, buildVersion and
 * jailbroken, through a FieldWriter in that order. The shared INSTANCE and the keys built once in
 * the static block are reused on every call.
 */
package unnamed;

import java.io.IOException;

public final class DeviceInfoEncoder implements Encoder2 {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final EncodeTarget PLATFORM_KEY;
    public static final EncodeTarget VERSION_KEY;
    public static final EncodeTarget BUILD_VERSION_KEY;
    public static final EncodeTarget JAILBROKEN_KEY;

    static {
        PLATFORM_KEY = EncodeTarget.of("platform");
        VERSION_KEY = EncodeTarget.of("version");
        BUILD_VERSION_KEY = EncodeTarget.of("buildVersion");
        JAILBROKEN_KEY = EncodeTarget.of("jailbroken");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        OperatingSystemBase deviceReport = (OperatingSystemBase) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        // Any report that is not an OperatingSystemInfo throws ClassCastException here.
        OperatingSystemInfo info = (OperatingSystemInfo) deviceReport;
        int platform = info.platform;

        // Each writer method matches its value's type: addInt for platform, add for the two
        // strings, addBoolean for jailbroken.
        fieldWriter.addInt(PLATFORM_KEY, platform);

        String version = info.version;

        fieldWriter.add(VERSION_KEY, version);

        String buildVersion = info.buildVersion;

        fieldWriter.add(BUILD_VERSION_KEY, buildVersion);

        boolean jailbroken = info.jailbroken;

        fieldWriter.addBoolean(JAILBROKEN_KEY, jailbroken);
    }
}
