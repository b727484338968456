// Stand-in for AppLovin MAX's mediation debugger waterfall list screen: an empty activity.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitWaterfallsListActivity extends Activity {
}
