/*
 * Runnable that passes the survey url and the enabled flag to UninstallSurvey.register, so the
 * registration runs on whatever thread starts it.
 */
package unnamed;

import lanmevia.mb32.MainPage;

/**
 * Registers the uninstall survey off the main thread (MainPageReceiver starts it on a Thread).
 */
public final class WatcherLauncher implements Runnable {
    public final MainPage page;
    public final String surveyUrl;
    public final boolean enabled;

    public WatcherLauncher(MainPage page, String surveyUrl, boolean enabled) {
        this.page = page;
        this.surveyUrl = surveyUrl;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Both values were fixed at construction.
        UninstallSurvey.register(surveyUrl, enabled);
    }
}
