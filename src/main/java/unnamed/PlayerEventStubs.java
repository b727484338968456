/*
 * Provides static hooks, one per event shape, each taking a player listener of type an.b plus that
 * event's values. Every body is empty, so a call returns at once without reading or touching the
 * listener or its arguments.
 */
package unnamed;

public abstract class PlayerEventStubs {

    public static void notifyAbEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.ab value, int i) {
    }
    public static void notifyAcEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.ac value) {
    }
    public static void notifyAkEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.ak value) {
    }
    public static void notifyAmEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.am value) {
    }
    public static void notifyAnAEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.an.a value) {
    }
    /**
     * Takes a previous and a current entry plus an index; it is the only hook here with two
     * parameters of the same type.
     */
    public static void notifyTwoEntriesIndexed(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.an.e ePrev,
            com.applovin.exoplayer2.an.e eCurr, int i) {
    }
    public static void notifyAnCEvent(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.an source,
            com.applovin.exoplayer2.an.c details) {
    }
    public static void notifyBaIndexed(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.ba value, int i) {
    }
    public static void notifyAdAndHandler(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.h.ad primary,
            com.applovin.exoplayer2.j.h secondary) {
    }
    public static void notifyBoolIndexed(com.applovin.exoplayer2.an.b listener, boolean flag, int i) {
    }
    public static void notifyEmpty(com.applovin.exoplayer2.an.b listener) {
    }
    public static void notifyIndexed(com.applovin.exoplayer2.an.b listener, int i) {
    }
    /**
     * Has the same parameters as notifyAkEvent, so callers must choose between the two by name
     * alone.
     */
    public static void notifyAkOnly(com.applovin.exoplayer2.an.b listener, com.applovin.exoplayer2.ak value) {
    }
    /**
     * Shares its exact parameter list with notifyBoolIndexed; the name is all that tells them
     * apart.
     */
    public static void notifyBoolIndexedAlt(com.applovin.exoplayer2.an.b listener, boolean flag, int i) {
    }
    public static void notifyBoolOnly(com.applovin.exoplayer2.an.b listener, boolean flag) {
    }
    public static void notifyIntOnly(com.applovin.exoplayer2.an.b listener, int i) {
    }
    /**
     * notifyFlagA, notifyFlagB and notifyFlagC, like notifyBoolOnly, all take just a listener and
     * a flag.
     */
    public static void notifyFlagA(com.applovin.exoplayer2.an.b listener, boolean flag) {
    }
    /**
     * notifyIntA and notifyIntB share their parameters with notifyIndexed and notifyIntOnly.
     */
    public static void notifyIntA(com.applovin.exoplayer2.an.b listener, int i) {
    }
    public static void notifyFlagB(com.applovin.exoplayer2.an.b listener, boolean flag) {
    }
    public static void notifyIntB(com.applovin.exoplayer2.an.b listener, int i) {
    }
    public static void notifyFlagC(com.applovin.exoplayer2.an.b listener, boolean flag) {
    }

}
