// Stand-in for the Facebook SDK's UserDataStore (steps under the shrunk names b, c: store user data,
// and load). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents;

import android.os.Bundle;

public class UserDataStore {
    private UserDataStore() {
    }

    public static void b(Bundle userData) {
    }

    public static void c() {
    }
}
