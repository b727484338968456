/*
 * Builds the result node for one slice of a parallel stream: elements from offset l onward, at
 * most m of them when m is non-negative. Leaves record their count in n and then set the volatile
 * flag o. onCompletion joins the child nodes and trims to the range where d() holds. It calls i()
 * once enough leading elements are known.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.concurrent.CountedCompleter;
import java.util.function.IntFunction;

final class z2 extends c {
    /**
     * Element count of this subtree, written before o so a thread that reads o as true also sees
     * this value.
     */
    private long n;
    private volatile boolean o;
    private final b j;
    private final IntFunction k;
    private final long l;
    private final long m;

    z2(b op, b source, Spliterator spliterator, IntFunction generator, long offset, long size) {
        super(source, spliterator);
        this.j = op;
        this.k = generator;
        this.l = offset;
        this.m = size;
    }

    z2(z2 parent, Spliterator spliterator) {
        super(parent, spliterator);
        this.j = parent.j;
        this.k = parent.k;
        this.l = parent.l;
        this.m = parent.m;
    }

    // Counts the completed elements of this subtree, stopping once the target is reached.
    private long k(long target) {
        if (this.o) {
            return this.n;
        }
        z2 left = (z2) this.d;
        z2 right = (z2) this.e_3;
        if (left == null || right == null) {
            return this.n;
        }
        long leftCount = left.k(target);
        // The right half is visited only while the left total is short: with target 7 and a left
        // count of 8, the right side is skipped.
        return leftCount < target ? leftCount + right.k(target) : leftCount;
    }

    @Override
    protected final Object a() {
        J0 node;
        if (d()) {
            // A size of -1 tells the builder the count is unknown. An exact size is requested only
            // when the op's flags carry SIZED.
            long exactSize = d3.SIZED.r(this.j.c) ? this.j.G(this.b) : -1;
            b op = this.j;
            B0 builder = op.N(exactSize, this.k);
            b source = this.a;
            p2 sink = source.K();
            p2 opSink = op.R(sink, builder);
            p2 wrapped = source.W(opSink);
            source.B(this.b, wrapped);
            node = builder.a_5();
        } else {
            b op = this.j;
            B0 builder = op.N(-1, this.k);
            // With a zero offset the leaf uses the same sink chain as above; otherwise the
            // source's V call fills the builder directly.
            if (this.l == 0) {
                b source = this.a;
                p2 sink = source.K();
                p2 opSink = op.R(sink, builder);
                p2 wrapped = source.W(opSink);
                source.B(this.b, wrapped);
            } else {
                this.a.V(this.b, builder);
            }
            node = builder.a_5();
            this.n = node.count();
            this.o = true;
            this.b = null;
        }
        return node;
    }

    @Override
    protected final e e(Spliterator spliterator) {
        return new z2(this, spliterator);
    }

    @Override
    protected final void h() {
        this.i = true;
        // A task that has already completed gets its stored result replaced with the node
        // onCompletion uses for a zero count.
        if (this.o) {
            f(x0.L(this.j.I()));
        }
    }

    @Override
    protected final Object j() {
        return x0.L(this.j.I());
    }

    @Override
    public final void onCompletion(CountedCompleter countedCompleter) {
        J0 node;
        if (!(this.d == null)) {
            this.n = ((z2) this.d).n + ((z2) this.e_3).n;
            if (this.i) {
                this.n = 0;
                node = x0.L(this.j.I());
            } else if (this.n != 0) {
                // When the left child produced nothing, the right child's node is used alone
                // rather than combined.
                if (((z2) this.d).n == 0) {
                    node = (J0) ((z2) this.e_3).c();
                } else {
                    node = x0.I(this.j.I(), (J0) ((z2) this.d).c(), (J0) ((z2) this.e_3).c());
                }
            } else {
                node = x0.L(this.j.I());
            }
            if (d()) {
                long size = this.m;
                // With l=2, m=5 and a node of 4 elements, the end is min(4, 7) = 4. With a
                // negative m, the end is the full count n.
                long end = size >= 0 ? Math.min(node.count(), this.l + size) : this.n;
                node = node.h(this.l, end, this.k);
            }
            f(node);
            this.o = true;
        }
        if (this.m >= 0 && !d()) {
            long target = this.l + this.m;
            long count = this.o ? this.n : k(target);
            if (count < target) {
                z2 child = this;
                // Climbing the completers adds left siblings' counts: with target 7, 2 here and 6
                // in an uncle gives 8, which ends the walk and leads to i().
                for (z2 parent = (z2) getCompleter(); parent != null; parent = (z2) parent.getCompleter()) {
                    if (child == parent.e_3) {
                        z2 sibling = (z2) parent.d;
                        if (sibling != null) {
                            count += sibling.k(target);
                            if (count >= target) {
                                break;
                            }
                        }
                    }
                    child = parent;
                }
                if (count < target) {
                    super.onCompletion(countedCompleter);
                    return;
                }
            }
            i();
        }
        super.onCompletion(countedCompleter);
    }
}
