/*
 * Chooses media permissions by platform level and requests them for MainPage. From TIRAMISU on, it
 * uses the audio and video media permissions; below that, external storage read and write. The
 * request is skipped when the single key permission is already granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lanmevia.mb32.MainPage;

public abstract class PermissionHelper {

    public static final String mediaPermission;
    public static final String[] mediaPermissions;

    static {
        String string;
        String[] strings;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.TIRAMISU) {
            string = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            string = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        mediaPermission = string;

        if (version >= Build.VERSION_CODES.TIRAMISU) {
            strings = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        mediaPermissions = strings;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below API level M, permissions are granted at install time, so the check passes there
        // without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    public static void requestPermissions(MainPage activity) {
        // Only mediaPermission is checked, but the whole mediaPermissions array is requested, for
        // example READ_MEDIA_AUDIO and READ_MEDIA_VIDEO on TIRAMISU.
        if (!hasPermission(activity, mediaPermission))
            ActivityCompat.requestPermissions(activity, mediaPermissions, 2);
    }
}
