// Stand-in for Google's data transport runtime AlarmManagerSchedulerBroadcastReceiver (the alarm that
// wakes a pending telemetry upload). No data transport backend runs on this device, so an alarm has
// no upload to start. a is the shrunk static the program reads to load the class.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    /**
     * Empty here; the real receiver starts the scheduled upload.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
