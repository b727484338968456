// Stand-in for the OneSignal SDK's PermissionsActivity (fields under the shrunk names the app uses):
// h maps a permission request type to its callback, c is this request's type, d the permission, f
// and g whether to fall back to the settings screen. The stand-in never asks for a permission.
package com.onesignal;

import android.app.Activity;

import java.util.HashMap;

public class PermissionsActivity extends Activity {
    public static final HashMap h = new HashMap();
    public static boolean f;
    public static boolean g;

    public String c;
    public String d;
}
