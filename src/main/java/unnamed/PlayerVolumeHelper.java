/*
 * Offers a static volume setter whose body is empty, so calls leave the player unchanged.
 */
package unnamed;

public abstract class PlayerVolumeHelper {

    public static void setVolumes(com.applovin.exoplayer2.ar exoPlayer, float mainVolume, float ambientVolume) {
    }
}
