package unnamed;

/**
 * Contract for a component that exposes a tag, reports whether it is running, and can be stopped.
 */
public interface ServiceControl {
    String getTag();

    boolean isRunning();

    void stop();
}
