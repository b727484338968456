/*
 * Pairs a Payload with a Logger3. Its string form comes from the Payload alone, so a null first
 * makes toString throw.
 */
package unnamed;

public final class LabeledPair {
    public final Logger3 second;
    public final Payload first;

    public LabeledPair(Payload first, Logger3 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return this.first.toString();
    }
}
