/*
 * Handles Firebase messaging callbacks. A new registration token is saved through AppUtils. A
 * deleted-messages notice submits a TimedCallable to the controller's worker, tagged with the
 * milliseconds elapsed since the crash reporter's recorded start time.
 */
package lanmevia.mb32.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import lanmevia.mb32.utils.AppUtils;

import unnamed.CallContext;
import unnamed.CrashReporter;
import unnamed.RequestContext;
import unnamed.TimedCallable;

public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override public final void onNewToken(String token){
        AppUtils.saveFcmToken(getApplicationContext(), token);
    }

    @Override public final void onDeletedMessages(){
        RequestContext core = CrashReporter.getInstance().core;
        long timestamp = System.currentTimeMillis() - core.startTime;
        CallContext controller = core.controller;
        TimedCallable logTask = new TimedCallable(controller, timestamp, "receive fcm message");
        controller.worker.submit(logTask);
    }
}
