package unnamed

import kotlinx.coroutines.CoroutineDispatcher

abstract class us : CoroutineDispatcher() {
    // Use count; unconfined uses are counted in the upper 32 bits.
    @JvmField var d: Long = 0
    // Set once a non-unconfined use was registered; allows shutdown when the count drops.
    @JvmField var e: Boolean = false
    // Circular queue of unconfined tasks, created on first use.
    @JvmField var f: y4? = null

    fun E(unconfined: Boolean) {
        // Example: one unconfined use and two others give 4294967296 + 2.
        d = (if (unconfined) 4294967296L else 1L) + d
        if (!unconfined) e = true
    }

    // Runs the next queued unconfined task; false when there is none.
    fun I(): Boolean {
        val queue = f ?: return false
        val head = queue.b
        val tail = queue.c
        var element: Any? = null
        if (head != tail) {
            val elements = queue.d
            element = elements[head]
            elements[head] = null
            // Capacity is a power of two, so masking wraps the index: with 16 slots, 15 + 1
            // becomes 0.
            queue.b = (head + 1) and (elements.size - 1)
            if (element == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }
        val task = element as Runnable? ?: return false
        task.run()
        return true
    }

    open fun M(timeMillis: Long, task: rs) {
        dn.i.X(timeMillis, task)
    }

    fun m() {
        // Removes one unconfined use; shutdown happens only once the whole count is zero or below
        // and e is set.
        d -= 4294967296L
        if (d > 0L) return
        if (e) shutdown()
    }

    fun s(task: Runnable) {
        var queue = f
        if (queue == null) {
            queue = y4()
            queue.d = arrayOfNulls<Any?>(16)
            f = queue
        }
        val elements = queue.d
        val tail = queue.c
        elements[tail] = task
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        // the queue is full: double its capacity, keeping the order from head to tail
        if (queue.c == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.d
            val currentHead = queue.b
            // Appends the wrapped part, indices 0 until head, after the elements from head to the
            // old end.
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.d = grown
            queue.b = 0
            queue.c = size
        }
    }

    abstract fun shutdown()

    abstract fun u(): Thread
}
