// Stand-in for one of the Play Core asset-pack task handlers that ExtractorLooper is built with;
// nothing in the program builds an ExtractorLooper or calls into this one.
package unnamed;

public interface Seeker {
}
