// Replacement for two crash reporter internals merged under one name in the app's code: the
// network watcher for API 24 and later (a default network callback that reports each change to
// the ResultHandler as (available, network type)) and the settings call of the crash vendor
// (endpoint, the request's query parameters and headers, and reading the answer).
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public final class MeasurementListener extends ConnectivityManager.NetworkCallback implements ServiceControl {
    public final ConnectivityManager connectivityManager;
    public final ResultHandler handler;
    public Object endpoint;
    public Object storeFactory;

    public MeasurementListener(ConnectivityManager connectivityManager, ResultHandler handler) {
        this.connectivityManager = connectivityManager;
        this.handler = handler;
    }

    public MeasurementListener(String endpoint, Object storeFactory) {
        this.connectivityManager = null;
        this.handler = null;
        this.endpoint = endpoint;
        this.storeFactory = storeFactory;
    }

    @Override
    public void onAvailable(Network network) {
        report(true);
    }

    @Override
    public void onLost(Network network) {
        report(false);
    }

    private void report(boolean available) {
        if (handler != null) {
            handler.invoke(available, retrieveNetworkAccessState());
        }
    }

    @Override
    public boolean hasNetworkConnection() {
        return connectivityManager.getActiveNetwork() != null;
    }

    /** The kind of the active network: wifi, cellular, ethernet, none or unknown. */
    @Override
    public String retrieveNetworkAccessState() {
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return "none";
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return "unknown";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "unknown";
    }

    @Override
    public void registerForNetworkChanges() {
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    /** The query parameters of a settings request: the versions and the install's id. */
    public static HashMap buildRequestParams(SettingsRequest request) {
        HashMap<String, String> params = new HashMap<>();
        params.put("build_version", request.buildVersion);
        params.put("display_version", request.displayVersion);
        // This stub always puts the instance id, even when it is null or empty, and adds no source
        // parameter, unlike Crashlytics, which always adds source and adds instance only when it
        // is not empty.
        params.put("instance", (String) request.instanceIdentifier);
        return params;
    }

    /** Adds the app's id to the request headers. */
    public static void applyRequestData(AppTaskHandler httpRequest, SettingsRequest request) {
        ((HashMap) httpRequest.tertiary).put("X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId);
    }

    /** The settings in the answer of a successful request, else null. */
    public JSONObject fetchSettings(HttpResult result) {
        if (result.code != 200 && result.code != 201 && result.code != 202 && result.code != 203) {
            return null;
        }
        try {
            return new JSONObject(result.body);
        } catch (JSONException e) {
            return null;
        }
    }
}
