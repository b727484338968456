/*
 * A double-valued spliterator that is also its own DoubleConsumer: accept stores each value in f,
 * and e later hands that stored value to the consumer it is given. Split pieces keep this one as
 * their parent, and boxed Consumer calls go through the j$.util.b helpers.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

final class z3 extends C3 implements j$.util.U, DoubleConsumer {
    /**
     * Holds only the latest value; each accept overwrites it.
     */
    double f;

    public z3(Spliterator spliterator, long start, long end) {
        super(spliterator, start, end);
    }

    public z3(Spliterator spliterator, F3 parent) {
        super(spliterator, parent);
    }

    @Override
    public final void accept(double d) {
        this.f = d;
    }

    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return j$.com.android.tools.r8.a.d(this, doubleConsumer);
    }

    @Override
    protected final Spliterator c(Spliterator spliterator) {
        return new z3((j$.util.U) spliterator, this);
    }

    @Override
    protected final void e(Object obj) {
        ((DoubleConsumer) obj).accept(this.f);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.a(this, consumer);
    }

    @Override
    protected final j3 h(int i) {
        return new g3(i);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.f(this, consumer);
    }
}
