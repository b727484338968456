/*
 * Runnable that, when run, calls one static method of a with the stored owner, choosing the method
 * by taskType.
 */
package unnamed;

import com.elvovia.ad.internal.movie.exoplayer.a;

public final class ServiceTask implements Runnable {
    public final int taskType;
    public final a owner;

    public ServiceTask(a player, int taskType) {
        this.taskType = taskType;
        this.owner = player;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0 -> a.m(this.owner);
            case 1 -> a.e(this.owner);
            case 2 -> a.f(this.owner);
            case 3 -> a.p(this.owner);
            case 4 -> a.h(this.owner);
            case 5 -> a.k(this.owner);
            case 6 -> a.j(this.owner);
            // Values outside 0 to 6, negatives included, all take this branch.
            default -> a.c(this.owner);
        }
    }
}
