/*
 * Runnable that calls one of two methods on target when run: mode 0 calls a, and any other mode,
 * such as 1 or -1, calls b.
 */
package unnamed;

public final class ViewTaskRunnable implements Runnable {

    public final int mode;
    public final com.elvovia.ad.internal.movie.x.a target;

    public ViewTaskRunnable(com.elvovia.ad.internal.movie.x.a target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.a();
                return;
            default:
                this.target.b();
                return;
        }
    }
}
