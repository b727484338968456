package unnamed

class GeneratorIterator<T : Any>(val source: MappedSource) : Iterator<T> {
    var value: Any? = null

    /**
     * -2: first value not computed yet
     * -1: next value not computed yet
     *  0: no more values
     *  1: [value] holds the next value
     */
    var state: Int = -2

    fun computeNext() {
        // The first call uses the seed; later calls pass the previous value to nextFunction. A
        // null result ends the sequence.
        value = if (state == -2) (source.seedFunction as () -> Any?).invoke() else (source.nextFunction as CancelHandler).invoke(value!!)
        state = if (value == null) 0 else 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = value as T
        // Resetting to -1 lets hasNext() be called repeatedly without advancing, and makes the
        // next call compute a fresh value.
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }
}
