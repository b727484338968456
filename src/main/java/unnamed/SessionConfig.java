package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the environment, entry list, tracker and session id; the constructor stores the given list
 * reference without copying it.
 */
public final class SessionConfig {


    public final Environment2 environment;
    public final List entries;
    public final StatsHolder tracker;
    public final String sessionId;
    public static final int NONE;

    static {
        NONE = 0;
        DesugarCollections.unmodifiableList(new ArrayList());
    }
    public SessionConfig(Environment2 environment2, List list, StatsHolder statsHolder, String s) {

        super();
        environment = environment2;
        entries = list;
        tracker = statsHolder;
        sessionId = s;
    }
}
