/*
 * Static hooks for track enable, start and stop events, and each one does nothing.
 */
package unnamed;

public abstract class TrackListeners {
	
	public static void onEnabledChanged(com.applovin.exoplayer2.j.d track, boolean z) {}
	public static void onStarted(com.applovin.exoplayer2.j.d track) {}
	public static void onStopped(com.applovin.exoplayer2.j.d track) {}
	
}
