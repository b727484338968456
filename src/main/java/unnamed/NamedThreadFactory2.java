/*
 * Creates every thread as a NamedPriorityThread from the task plus the factory's fixed name prefix
 * and priority, so all threads from one factory share both values.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory
{
    public final String namePrefix;
    public final int priority;
    
    public NamedThreadFactory2(final String namePrefix, final int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }
    
    @Override
    public final Thread newThread(final Runnable target) {
        return new NamedPriorityThread(target, this.namePrefix, this.priority);
    }
}
