/*
 * Runs one of two database jobs, chosen by the mode passed to the constructor. Each path first
 * calls the base run, then casts target to the type its job needs, so a target of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

public final class DbTask extends BaseTask {
    public final com.onesignal.c target;
    public final int mode;

    public DbTask(com.onesignal.c target, int i) {
        super(1);
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                super.run();
                // Other code that locks the same object cannot interleave with this reload and
                // log.
                synchronized (com.onesignal.o.v) {
                    ((com.onesignal.o) this.target).o = ((com.onesignal.o) this.target).g.c();
                    ((com.onesignal.o) this.target).c_3.log("Retrieved IAMs from DB redisplayedInAppMessages: " + ((com.onesignal.o) this.target).o.toString());
                }
                return;
            // Any mode other than 0 prunes old notification rows; the cutoff is in seconds, so at
            // a current time of 1,000,000 s it is 395,200.
            default:
                super.run();
                // Remove notifications created more than seven days ago
                String[] args = {String.valueOf(System.currentTimeMillis() / 1000L - 604800L)};
                ((NotificationTask) this.target).provider.delete("notification", "created_time < ?", args);
                return;
        }
    }
}
