// Stand-in for the OneSignal SDK's session-ending sender, shrunk to com.onesignal.y: a runnable that
// would send the influences of an ending session. There is no OneSignal server here, so it sends
// nothing.
package com.onesignal;

import java.util.ArrayList;

public class y implements Runnable {
    public y(Object sessionManager, ArrayList influences) {
    }

    @Override
    public void run() {
    }
}
