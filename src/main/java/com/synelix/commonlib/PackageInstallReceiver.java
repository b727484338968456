/*
 * A broadcast receiver that ignores every broadcast, with a shared static helper slot and an empty
 * callback interface.
 */
package com.synelix.commonlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ReceiverHelper;

public class PackageInstallReceiver extends BroadcastReceiver {
    /**
     * Static, so one value is shared by all instances; nothing here assigns it, so it stays null
     * until other code sets it.
     */
    public static ReceiverHelper receiverHelper;

    /** Deprecated; received broadcasts are ignored. */
    @Override
    @Deprecated
    public final void onReceive(Context context, Intent intent) { }

    /**
     * Declares no methods, so implementers owe no code.
     */
    public interface InstallCallback {
    }
}
