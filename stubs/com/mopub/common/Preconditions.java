// Stand-in for MoPub's Preconditions: the non-throwing null check the program's adapters use.
package com.mopub.common;

import android.util.Log;

public final class Preconditions {
    private Preconditions() {
    }

    public static final class NoThrow {
        private NoThrow() {
        }

        /** False (and a log line) when the object is null. */
        public static boolean checkNotNull(Object object, String errorMessage) {
            if (object == null) {
                Log.w("MoPub", errorMessage);
                return false;
            }
            return true;
        }
    }
}
