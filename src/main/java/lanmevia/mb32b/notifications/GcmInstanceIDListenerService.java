package lanmevia.mb32b.notifications;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Keeps no state; token refresh only hands off to GcmRegistrationService.
 */
public class GcmInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // Re-run registration whenever the Instance ID token changes.
        Intent intent = new Intent(this, GcmRegistrationService.class);
        startService(intent);
    }
}
