/*
 * Names each new thread with a counter that starts at 1, giving firebase-installations-executor-1,
 * then -2 and so on. The AtomicInteger keeps the numbers unique when threads are created
 * concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class InstallationsThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = "firebase-installations-executor-%d";
        Object[] objArr = {Integer.valueOf(this.threadCount.getAndIncrement())};
        return new Thread(runnable, String.format(str, objArr));
    }
}
