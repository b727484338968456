/*
 * Static holder of the survey page and its on/off state.
 */
package unnamed;

/**
 * The survey page shown after the app is uninstalled (registered below API 23 only, see
 * MainPageReceiver). Registering records the page and whether the survey is on, for the watcher
 * that opens it.
 */
public final class UninstallSurvey {
    /** 0 until registered, then 1 when the survey is on and 2 when it is off. */
    public static int state;

    /** The page to open after the uninstall. */
    public static String url;

    /**
     * synchronized, so url and state are set together under the class lock. A second call
     * overwrites both.
     */
    public static synchronized void register(String surveyUrl, boolean enabled) {
        url = surveyUrl;
        state = enabled ? 1 : 2;
    }
}
