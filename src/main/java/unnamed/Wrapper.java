/*
 * Holds one Relay, fixed at construction, as its final target.
 */
package unnamed;

public final class Wrapper {

    public final Relay target;

    public Wrapper(Relay obj) {
        super();
        this.target = obj;
    }
}
