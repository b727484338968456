/*
 * Runs its Runnable on a thread that first drops itself to Android background priority (10).
 */
package unnamed;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable r) {
        super(r);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
