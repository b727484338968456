// Replacement for OneSignal's PermissionsActivity.PermissionCallback under the name the app's
// code uses: told how the user answered a permission prompt.
package unnamed;

public interface PermissionCallback {
    void onGranted();

    void onDenied(boolean fallbackToSettings);
}
