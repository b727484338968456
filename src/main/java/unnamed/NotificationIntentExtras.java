/*
 * Value holder that pairs a JSON array with a JSON object and builds its equality, hash and
 * readable string from just those two fields.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationIntentExtras {
    public JSONArray dataArray;
    public JSONObject jsonData;

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof NotificationIntentExtras)) {
            return false;
        }
        NotificationIntentExtras intentExtras = (NotificationIntentExtras)object;
        // Both fields must pass Preconditions2.areEqual; the first mismatch returns false.
        if(!Preconditions2.areEqual(dataArray, intentExtras.dataArray)) {
            return false;
        }
        if(!Preconditions2.areEqual(jsonData, intentExtras.jsonData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        JSONArray dataArray = this.dataArray;
        int dataHash = 0;
        // The hash is 31 times the array's hash plus the object's hash, with a null field counting
        // as 0. For example, an array hash of 2 and an object hash of 5 give 2 * 31 + 5 = 67.
        int hash = (dataArray == null ? 0 : dataArray.hashCode()) * 31;
        JSONObject jsonObject = this.jsonData;
        if(this.jsonData != null) {
            dataHash = jsonObject.hashCode();
        }
        return hash + dataHash;
    }

    @Override
    public final String toString() {
        return "OSNotificationIntentExtras(dataArray=" + dataArray + ", jsonData=" + jsonData + ")";
    }
}
