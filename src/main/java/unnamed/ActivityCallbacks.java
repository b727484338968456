/*
 * Declares the one call the player service makes back into its activity.
 */
package unnamed;

/**
 * What the floating player service may ask of the activity that plays through it (MainPage):
 * arm the player-ready check again.
 */
public interface ActivityCallbacks {
    void setupPlayer();
}
