// Stand-in for Google Play services' Wearable API. There is no paired watch link here, and the
// watch screen's phone side (the older generation's MainPage) is not built: each connected
// GoogleApiClient on this device that has added a message listener is a node. A message sent to a
// node reaches that client's listeners on the main thread; data items are not carried.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Wearable {
    public static final Api API = new Api("Wearable.API");

    public static final MessageApi MessageApi = new LocalMessageApi();

    public static final DataApi DataApi = new LocalDataApi();

    public static final NodeApi NodeApi = client -> new PendingResult<>(
            (NodeApi.GetConnectedNodesResult) () -> LocalMessageApi.nodesSeenBy(client));

    private Wearable() {
    }

    private static final class LocalMessageApi implements MessageApi {
        /** Message listeners by client; a client's node id is derived from its identity. */
        private static final Map<GoogleApiClient, List<MessageListener>> LISTENERS = new WeakHashMap<>();
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        static String nodeIdOf(GoogleApiClient client) {
            return "local-" + Integer.toHexString(System.identityHashCode(client));
        }

        static List<Node> nodesSeenBy(GoogleApiClient client) {
            List<Node> nodes = new ArrayList<>();
            synchronized (LISTENERS) {
                for (Map.Entry<GoogleApiClient, List<MessageListener>> entry : LISTENERS.entrySet()) {
                    GoogleApiClient other = entry.getKey();
                    if (other != client && other.isConnected() && !entry.getValue().isEmpty()) {
                        String id = nodeIdOf(other);
                        nodes.add(() -> id);
                    }
                }
            }
            return nodes;
        }

        @Override
        public void addListener(GoogleApiClient client, MessageListener listener) {
            synchronized (LISTENERS) {
                List<MessageListener> list = LISTENERS.get(client);
                if (list == null) {
                    list = new ArrayList<>();
                    LISTENERS.put(client, list);
                }
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }

        @Override
        public void removeListener(GoogleApiClient client, MessageListener listener) {
            synchronized (LISTENERS) {
                List<MessageListener> list = LISTENERS.get(client);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }

        @Override
        public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            List<MessageListener> receivers = Collections.emptyList();
            synchronized (LISTENERS) {
                for (Map.Entry<GoogleApiClient, List<MessageListener>> entry : LISTENERS.entrySet()) {
                    if (entry.getKey().isConnected() && nodeIdOf(entry.getKey()).equals(nodeId)) {
                        receivers = new ArrayList<>(entry.getValue());
                    }
                }
            }
            // The event carries only the path; the data and the sender's node id are dropped,
            // unlike a real MessageEvent.
            MessageEvent event = () -> path;
            for (MessageListener listener : receivers) {
                MAIN.post(() -> listener.onMessageReceived(event));
            }
        }
    }

    private static final class LocalDataApi implements DataApi {
        private static final Map<GoogleApiClient, List<DataListener>> LISTENERS = new WeakHashMap<>();

        @Override
        public void addListener(GoogleApiClient client, DataListener listener) {
            synchronized (LISTENERS) {
                List<DataListener> list = LISTENERS.get(client);
                if (list == null) {
                    list = new ArrayList<>();
                    LISTENERS.put(client, list);
                }
                // Kept but never called here, since no data item ever changes; the real API calls
                // them for each change.
                list.add(listener);
            }
        }

        @Override
        public void removeListener(GoogleApiClient client, DataListener listener) {
            synchronized (LISTENERS) {
                List<DataListener> list = LISTENERS.get(client);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }

        /** No data items are carried, so every asset is unknown and has no stream. */
        @Override
        public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
            return new PendingResult<>(() -> null);
        }
    }
}
