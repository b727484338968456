// Stand-in for the OneSignal SDK's outcome events controller, shrunk to com.onesignal.x: b is its
// repository factory. No outcome is sent on this device, so no controller is created.
package com.onesignal;

public class x {
    public final Factory b = new Factory();

    x() {
    }

    public static final class Factory {
        Factory() {
        }

        /** The outcome store; none exists here. */
        public <T> T f() {
            return null;
        }

        public Repository getRepository() {
            return new Repository();
        }
    }

    public static final class Repository {
        /** The outcome cache; db is its database. */
        public final Cache cache = new Cache();

        Repository() {
        }
    }

    public static final class Cache {
        public Object db;

        Cache() {
        }
    }
}
