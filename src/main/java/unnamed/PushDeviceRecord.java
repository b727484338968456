/*
 * An abstract synchronizer for a push-device record. Subclasses supply the key names, the device
 * type value and the identifier callbacks, while this class handles the shared JSON steps. A
 * response carrying "identifier" triggers onIdentifierPresent, and an update carrying it triggers
 * onIdentifierSent. Init adds device_type and device_player_id to the outgoing object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushDeviceRecord extends StateSynchronizer {

    @Override
    public final int getCurrentRequestType() {
        return 5;
    }

    public abstract void onIdentifierPresent();

    public abstract void onIdentifierSent();

    public abstract String getPrimaryKey();

    @Override
    public final void processResponse(JSONObject json) {
        if (json.has("identifier")) {
            this.onIdentifierPresent();
        }

    }

    public abstract String getSecondaryKey();

    @Override
    public final void sendCurrentRequest() {
        // A sync runs only when a current or pending user state exists and com.onesignal.z.w()
        // returns non-null.
        if (super.getCurrentUserState() != null || super.getToSyncUserState() != null) {
            if (com.onesignal.z.w() != null) {
                super.getSyncService().runSync();
            }
        }

    }

    @Override
    public final void updateCurrentRequest(JSONObject json) {
        if (json.has("identifier")) {
            JSONObject update = new JSONObject();

            try {
                // The identifier is stored under getPrimaryKey(), and getSecondaryKey() is copied
                // only when the input has it. A JSONException is printed, and onIdentifierSent
                // still runs.
                update.put(this.getPrimaryKey(), json.get("identifier"));
                if (json.has(this.getSecondaryKey())) {
                    update.put(this.getSecondaryKey(), json.get(this.getSecondaryKey()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.onIdentifierSent();
        }

    }

    public PushDeviceRecord(SynchronizerType type) {
        super(type);
    }

    public abstract int getDeviceTypeValue();

    @Override
    public final void subclassSpecificInit(JSONObject json) {
        try {
            json.put("device_type", this.getDeviceTypeValue());
            // putOpt leaves device_player_id out when the value is null.
            json.putOpt("device_player_id", com.onesignal.z.w());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
