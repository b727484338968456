/*
 * Turns the "referrer" string extra of a received broadcast into a one-field JSON object and logs
 * it through AppUtils as an "InstallReferrer" event.
 */
package lanmevia.mb32.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lanmevia.mb32.utils.AppUtils;

import org.json.JSONObject;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public InstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String info = intent.getStringExtra("referrer");
        JSONObject jsonObject = new JSONObject();
        try{
            // If the extra is absent, info is null. JSONObject.put with a null value removes the
            // key, so an empty object is logged.
            jsonObject.put("referrer", info);
        }
        catch(Exception e){}
        AppUtils.logEvent(context, jsonObject, "InstallReferrer");
    }
}
