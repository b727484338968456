// Stand-in for the Facebook SDK's AppEventsLoggerImpl: its companion's b (the shrunk start step of
// event logging). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents;

public class AppEventsLoggerImpl {
    public static final Companion Companion = new Companion();

    private AppEventsLoggerImpl() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void b() {
        }
    }
}
