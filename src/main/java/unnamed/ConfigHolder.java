/*
 * Wraps one AdConfig in an immutable holder.
 */
package unnamed;

public final class ConfigHolder {

   public final AdConfig config;

   public ConfigHolder(AdConfig config) {
      this.config = config;
   }
}
