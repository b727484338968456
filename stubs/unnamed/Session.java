// Replacement for Play Core's extractor session: one asset pack download session by its id and
// state.
package unnamed;

public final class Session {
    public final int sessionId;
    public final SessionState state;

    public Session(int sessionId, SessionState state) {
        this.sessionId = sessionId;
        this.state = state;
    }
}
