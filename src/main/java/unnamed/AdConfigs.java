/*
 * Static helpers that turn an interstitial ad API object into its load and show config builders by
 * delegating to the API's own builder methods.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public abstract class AdConfigs {

   public static Ad.LoadConfigBuilder toLoadConfig(InterstitialAdApi api) {
      return api.buildLoadAdConfig_2();
   }

   public static FullScreenAd.ShowConfigBuilder toShowConfig(InterstitialAdApi api) {
      return api.buildShowAdConfig_2();
   }

}
