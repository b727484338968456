// Stand-in for the Facebook SDK's AppEvent: one logged app event.
package com.facebook.appevents;

public class AppEvent {
    private AppEvent() {
    }
}
