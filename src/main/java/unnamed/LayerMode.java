/*
 * Two-value enum telling a plain mode from a layered one.
 */
package unnamed;

public enum LayerMode {
    PLAIN,
    LAYERED
}
