/*
 * Static helpers that ask a rewarded video ad API object for new load and show config builders,
 * passing each call straight through.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public abstract class RewardedAdConfigs {
   public static Ad.LoadConfigBuilder newLoadConfigBuilder(RewardedVideoAdApi api) {
      return api.buildLoadAdConfig();
   }

   public static FullScreenAd.ShowConfigBuilder newShowConfigBuilder(RewardedVideoAdApi api) {
      return api.buildShowAdConfig();
   }
}
