// Part of the AppLovin MAX stand-in: the one error it ever reports, since no ad network is
// reachable. Not an SDK class name; the SDK's callers only see MaxError.
package com.applovin.mediation;

public final class NoFillError implements MaxError {
    public static final int NO_FILL = 204;

    /**
     * How long after a load its failure is reported: about what a request to an unreachable ad
     * network takes. The program reloads a banner as soon as its load fails, so an answer with no
     * delay would make that retry spin.
     */
    public static final long REPORT_DELAY_MS = 1000L;

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }

    @Override
    public String toString() {
        return "MaxError(code=" + NO_FILL + ", message=No fill)";
    }
}
