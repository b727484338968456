package unnamed;

public final class ThrowingResultCollector implements ValueCollector
{
    public final ResultHolder holder;

    public ThrowingResultCollector(ResultHolder resultHolder) {
        this.holder = resultHolder;
    }

    // Stores the first value and aborts collection by throwing.
    @Override
    public final Object emit(Object value, Continuation2 frame) {
        // The value has to be stored before the throw, since nothing in this method runs after it.
        this.holder.value = value;
        throw new FailureSignal(this);
    }
}
