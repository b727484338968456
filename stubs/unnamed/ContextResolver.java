// Replacement for two Firebase internals that the app's shrinker merged under one name: the
// version extractors of Firebase's user-agent components (resolve: a value read from the app's
// Context, by kind) and Firebase Messaging's continuation that turns a service binding into the
// broadcast result 403 (kind 5).
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ContextResolver implements Continuation {
    public final int kind;

    public ContextResolver(int kind) {
        this.kind = kind;
    }

    /** Kind 0 target SDK, 1 minimum SDK, 2 device type, 3 installer package; "" when unknown. */
    public final String resolve(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        switch (this.kind) {
            case 0:
                return info != null ? String.valueOf(info.targetSdkVersion) : "";
            case 1:
                return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
            case 2:
                PackageManager pm = context.getPackageManager();
                if (pm.hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (pm.hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (pm.hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                // Firebase's extractor also answers "embedded" for android.hardware.type.embedded
                // on API 26 and above; this one answers "" there.
                return "";
            default:
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installer != null ? installer : "";
        }
    }

    /** Kind 5: a message handed to the bound service counts as delivered (result 403). */
    @Override
    public Object then(Task task) {
        return Integer.valueOf(403);
    }
}
