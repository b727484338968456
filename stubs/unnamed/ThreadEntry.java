// Replacement for the program's copy of Crashlytics' report thread: a thread's name, importance
// and stack frames as read back from a stored report.
package unnamed;

public final class ThreadEntry {
    public final String name;
    public final int importance;
    public final UnmodifiableList frames;

    public ThreadEntry(String name, Integer importance, UnmodifiableList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
