// Replacement for the program's copy of Google datatransport's Priority: how urgently the events
// of a transport context are uploaded.
package unnamed;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
