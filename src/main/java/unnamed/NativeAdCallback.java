package unnamed;

/**
 * Adds no members to kotlin.Function.
 */
public interface NativeAdCallback extends kotlin.Function {
}
