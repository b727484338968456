// Replacement for the program's copy of OneSignal's app entry actions, kept as numbers: 1 a
// notification click, 2 an app open, 3 an app close.
package unnamed;

public final class EntryActions {
    private EntryActions() {
    }

    /** The name of an entry action for log lines. */
    public static String describe(int entryAction) {
        switch (entryAction) {
            case 1:
                return "NOTIFICATION_CLICK";
            case 2:
                return "APP_OPEN";
            case 3:
                return "APP_CLOSE";
            default:
                return "null";
        }
    }
}
