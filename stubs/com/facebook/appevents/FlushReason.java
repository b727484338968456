// Stand-in for the Facebook SDK's FlushReason: why queued app events are flushed (no reason is named
// by the app).
package com.facebook.appevents;

public enum FlushReason {
}
