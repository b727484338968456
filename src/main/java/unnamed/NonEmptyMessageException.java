/*
 * Checked exception whose message constructor rejects an empty detail message through
 * Preconditions.checkNotEmpty.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class NonEmptyMessageException extends Exception {
    public NonEmptyMessageException() {
    }

    public NonEmptyMessageException(String str) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"));
    }
}
