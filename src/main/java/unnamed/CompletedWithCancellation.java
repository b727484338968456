/*
 * Pairs a result with the CancelAction that goes with it, as an immutable value. equals compares
 * both fields through Preconditions2.areEqual. hashCode combines the result's hash times 31 with
 * the action's hash. toString prints both fields.
 */
package unnamed;

public final class CompletedWithCancellation {
    public final Object result;
    public final CancelAction onCancellation;

    public CompletedWithCancellation(CancelAction onCancellation, Object result) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean sameType = other instanceof CompletedWithCancellation;
        if (!sameType) {
            return false;
        }
        CompletedWithCancellation that = (CompletedWithCancellation) other;
        Object result = this.result;

        Object otherResult = that.result;

        if (!Preconditions2.areEqual(result, otherResult)) {
            return false;
        }

        if (!Preconditions2.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // A null result counts as hash 0, but onCancellation is dereferenced directly, so a null
        // action throws NullPointerException here; equal objects give equal hashes because both
        // fields feed both methods.
        return this.onCancellation.hashCode() + ((obj == null ? 0 : obj.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
