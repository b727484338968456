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
    /**
     * What a stored session is re-sent with when its file predates the v2 format (TaskRunnable2
     * kind 1): the crash client's API key, delivery settings and app identity.
     */
    public String apiKey;
    public EventDelivery delivery;
    public String appId;
    public String appVersion;
    public String buildId;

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
