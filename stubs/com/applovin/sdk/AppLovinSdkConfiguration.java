// Stand-in for AppLovin's AppLovinSdkConfiguration: the result of a start-up with no ad network,
// so it holds no consent and no available networks.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
