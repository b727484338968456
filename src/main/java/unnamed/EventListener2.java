/*
 * Callback interface that receives a FlagSet2 when an event fires.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(FlagSet2 flagSet2);
}
