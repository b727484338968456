/*
 * Lists three trigger values; their ordinals follow this order, with STARTUP first.
 */
package unnamed;

public enum ServiceTrigger {
    STARTUP,
    PROMPT_LOCATION,
    SYNC_SERVICE,
}
