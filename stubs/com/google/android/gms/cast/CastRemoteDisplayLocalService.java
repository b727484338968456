// Stand-in for Google Play services' CastRemoteDisplayLocalService: a service that mirrors to a cast
// receiver. No receiver exists here, so it is a plain service that nothing binds.
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class CastRemoteDisplayLocalService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
