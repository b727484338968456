// Replacement for media3's Player (androidx.media3 is not served): the type that the program's
// analytics dispatch hands its listeners.
package androidx.media3.common;

/**
 * Empty, unlike media3's.
 */
public interface Player {
}
