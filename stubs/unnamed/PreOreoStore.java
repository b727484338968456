// Replacement for the push SDK's payload store before API 22 (the SDK is not part of this build):
// the same keys as the PersistableBundle store that SharedHelper is from API 22 on, kept in a plain
// Bundle.
package unnamed;

import android.os.Bundle;

public final class PreOreoStore implements Store {
    public final Bundle bundle = new Bundle();

    @Override
    public String getLabel() {
        return bundle.getString("json_payload");
    }

    @Override
    public boolean isEnabled() {
        return bundle.containsKey("android_notif_id");
    }

    @Override
    public Long getCount() {
        // A missing timestamp reads as 0.
        return bundle.getLong("timestamp");
    }

    @Override
    public boolean isReady() {
        return bundle.getBoolean("is_restoring", false);
    }

    @Override
    public Object getPayload() {
        return bundle;
    }

    @Override
    public Integer getIndex() {
        return bundle.getInt("android_notif_id");
    }

    @Override
    public void setCount(Long count) {
        bundle.putLong("timestamp", count);
    }

    @Override
    public void setLabel(String label) {
        bundle.putString("json_payload", label);
    }
}
