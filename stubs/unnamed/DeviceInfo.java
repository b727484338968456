// Replacement for the crash reporter's report value of the device (its static session data) under
// the name the app's code uses, made by ServiceFactory3.build from what it gathers; no report
// reads it back here.
package unnamed;

public final class DeviceInfo {
    public DeviceInfo(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
    }
}
