// Stand-in for the Facebook SDK's FetchedAppSettings: server settings of the app (none are fetched
// here).
package com.facebook.internal;

public class FetchedAppSettings {
    private FetchedAppSettings() {
    }
}
