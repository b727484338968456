// Stand-in for the OneSignal SDK's push permission state (part of its device state), which the app
// names under package unnamed. The app only hands it on.
package unnamed;

public class PermissionState {
}
