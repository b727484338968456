// Replacement for the transport runtime's client metrics record (what KindDispatcher kind 1
// encodes to bytes before upload); nothing in this build fills it in, so it has no fields.
package unnamed;

public final class Schedule {
    private Schedule() {
    }

    public static final class ScheduleHelper {
    }
}
