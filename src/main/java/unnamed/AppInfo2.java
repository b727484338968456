/*
 * Immutable pair of build flags carried with the getconfig request.
 */
package unnamed;

/**
 * The build flags that fetchConfig hands on with its getconfig request (CompositeCallback kind
 * 24 holds them beside the activity).
 */
public final class AppInfo2 {
    public final boolean isDebug;
    public final boolean isTest;

    public AppInfo2(boolean isDebug, boolean isTest) {
        this.isDebug = isDebug;
        this.isTest = isTest;
    }
}
