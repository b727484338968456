package unnamed;

/**
 * Adds no members to BaseInterface.
 */
public interface NativeAdCallback extends BaseInterface {
}
