// Stand-in for Google Play services' Wearable DataApi (no data items are carried; see Wearable).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.InputStream;

public interface DataApi {
    void addListener(GoogleApiClient client, DataListener listener);

    void removeListener(GoogleApiClient client, DataListener listener);

    PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset);

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    interface GetFdForAssetResult {
        InputStream getInputStream();
    }
}
