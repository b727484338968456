/*
 * A BaseConfig subclass that adds no members of its own.
 */
package unnamed;

public final class NoOpConfig extends BaseConfig {
}
