/*
 * Result callback for the gender POST enqueued by GenderSubmitCallback, keeping a reference to
 * that callback.
 */
package lanmevia.mb32b;

import unnamed.ResultCallback;

final class GenderSubmitResultCallback implements ResultCallback {
    final GenderSubmitCallback parent;

    GenderSubmitResultCallback(GenderSubmitCallback parent) {
        super();
        this.parent = parent;
    }
}
