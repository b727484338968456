// Replacement for the program's copy of Google datatransport's PriorityMapping: the number a
// Priority is stored under in the event store (its declaration position).
package unnamed;

public final class PriorityMapper {
    private static final Priority[] PRIORITIES = Priority.values();

    private PriorityMapper() {
    }

    public static Priority fromValue(int value) {
        if (value < 0 || value >= PRIORITIES.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return PRIORITIES[value];
    }
}
