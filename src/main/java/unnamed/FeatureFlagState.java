/*
 * Value holder for a FeatureFlags instance; equality, hash and string form all derive from that
 * one field, so two states with equal flags compare equal.
 */
package unnamed;

public final class FeatureFlagState extends ObservableStateSource {
  public final FeatureFlags featureFlags;

  public FeatureFlagState(FeatureFlags featureFlags) {
    // The argument and its name go to Preconditions2.checkNotNull before being stored.
    Preconditions2.checkNotNull(
        featureFlags, "featureFlags");
    this.featureFlags = featureFlags;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof FeatureFlagState) {
        FeatureFlagState other = (FeatureFlagState)o;
        if (Preconditions2.areEqual(this.featureFlags, other.featureFlags)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    FeatureFlags flags = this.featureFlags;
    // A null field hashes to 0, so every state has a defined hash.
    return flags != null ? flags.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "FeatureFlagState(featureFlags=" + this.featureFlags + ")";
  }
}
