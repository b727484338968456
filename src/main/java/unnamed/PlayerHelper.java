/*
 * Static accessor that returns the result of b() on the given player.
 */
package unnamed;

public abstract class PlayerHelper {

    public static com.applovin.exoplayer2.ak getPlayerComponent(com.applovin.exoplayer2.q exoPlayer) {
        return exoPlayer.b();
    }

}
