/*
 * Registration handler for the OneSignal push player id. It reports device type 3 and creates
 * subscriptions as PushSubscription(key, 1, true). When the player id changes, it stores and
 * persists the id, updates the subscription state and notifies observers, runs any deferred
 * request, and then refreshes both push managers. The sync and outcome callbacks do nothing.
 */
package unnamed;

import com.onesignal.OSSubscriptionState;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PushRegistrationHandler extends RegistrationBase {
    public static boolean registered;

    @Override
    public final int getDeviceType() {
        return 3;
    }

    @Override
    public final String getPlayerIdKey() {
        return com.onesignal.z.w();
    }

    @Override
    public final void refreshSubscription() {
        getSubscriptionManager().apply();
    }

    @Override
    public final void onSyncResponse(JSONObject json) {
    }

    public PushRegistrationHandler(PushContext pushContext) {
        super(pushContext);
    }

    @Override
    public final PushSubscription createSubscription(String key) {
        return new PushSubscription(key, 1, true);
    }

    @Override
    public final void onPlayerIdChanged(String playerId) {
        com.onesignal.z.f = playerId;
        // The id goes to preferences only when com.onesignal.z.b_3 is set, but the in-memory value
        // is updated either way.
        if (com.onesignal.z.b_3 != null) {
            PreferenceStore.saveString(PreferenceStore.prefsName, "GT_PLAYER_ID", com.onesignal.z.f);
        }
        com.onesignal.z.D();
        OSSubscriptionState state = com.onesignal.z.o(com.onesignal.z.b_3);
        String previous = state.d;
        boolean changed = false;
        // The comparison is null-safe: two nulls, or equal strings such as "a" and "a", count as
        // unchanged.
        if (!(previous == null ? playerId == null : previous.equals(playerId))) {
            changed = true;
        }
        state.d = playerId;
        // Observers are notified only on a real change.
        if (changed) {
            state.c.a(state);
        }
        // Run a call that was deferred until the player id was known
        PendingRequest pending = com.onesignal.z.f0;
        if (pending != null) {
            com.onesignal.z.P(pending.target, pending.enabled, pending.handler);
            // Clearing the pending request after the call makes it run only once.
            com.onesignal.z.f0 = null;
        }
        // Both the primary and the secondary manager refresh after the id is updated.
        PushManager.getInstance().refreshSubscription();
        PushManager.getSecondary().refreshSubscription();
    }

    @Override
    public final void onExternalIdsSent(JSONObject json) {
        if (json.has("email")) {
            ArrayList list = com.onesignal.z.a;
        }
        if (json.has("sms_number")) {
            ArrayList list = com.onesignal.z.a;
        }
    }

    @Override
    public final void onOutcomeSent(JSONObject json) {
    }
}
