/*
 * A Runnable whose run does one of three unrelated jobs, chosen by the constructor that set mode:
 * 0 updates the import progress dialog text, 1 retries reading the main page's window token into
 * MyApplication.binder, and 2 reports a finished module to a ModuleService. target and payload are
 * stored untyped and cast back in run, so each mode relies on its own constructor having stored
 * the matching types. Only mode 1 keeps state across runs: it reuses progress as its attempt
 * counter and re-posts itself on the page's uiHandler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public final class TaskRunnable3 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    /**
     * Its meaning depends on mode: the number after the slash in mode 0, the attempt counter
     * starting at 0 in mode 1, and the int passed to notifyModuleCompleted in mode 2.
     */
    public int progress;

    public TaskRunnable3(ModuleService target, int progress, String payload) {
        this.mode = 2;
        this.target = target;
        this.progress = progress;
        this.payload = payload;
    }

    public TaskRunnable3(MainPage payload, Activity target) {
        this.mode = 1;
        this.payload = payload;
        this.progress = 0;
        this.target = target;
    }

    public TaskRunnable3(Context target, List payload, int progress) {
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.progress = progress;
    }

    public final void run() {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.mode) {
            case 0:
                AlertDialog dialog = ImportHelper.progressDialog;
                if (dialog != null) {
                    // For example, a list of 5 items with progress 12 shows the wait_import_1
                    // string, a newline, then "5 / 12". A null dialog means nothing is updated.
                    dialog.setMessage(((Context) target).getResources().getString(R.string.wait_import_1) + "\n" + ((List) payload).size() + " / " + this.progress);
                    return;
                }
                return;
            case 1:
                // Polls for the activity window token, reporting every 10th attempt and giving up after 20.
                Activity ac = (Activity) target;
                if (ac != null) {
                    if (MyApplication.binder == null) {
                        MainPage page = (MainPage) payload;
                        // The token is read and stored on every attempt; once it is non-null, the
                        // next run sees binder set and resets the counter instead of retrying.
                        MyApplication.binder = page.getWindow().getDecorView().getWindowToken();
                        int i = this.progress + 1;
                        this.progress = i;
                        if (i % 10 == 0) {
                            JSONObject json = new JSONObject();
                            try {
                                // At attempts 10 and 20 the logged JSON is {"getTokenCount":10}
                                // and {"getTokenCount":20}.
                                json.put("getTokenCount", this.progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lanmevia.mb32.utils.AppUtils.logEvent(page, json, "RequestActivityToken");
                        }
                        if (this.progress != 20) {
                            // Retries are 300 ms apart, so the last of the 20 attempts comes about
                            // 19 × 300 = 5700 ms after the first.
                            page.uiHandler.postDelayed(this, 300);
                            return;
                        }
                        return;
                    }
                    this.progress = 0;
                    return;
                }
                return;
            default:
                ModuleService service = (ModuleService) target;
                int i2 = this.progress;
                String str = (String) payload;
                // getClass() throws NullPointerException when service is null, before anything
                // else is called on it.
                service.getClass();
                try {
                    service.notifyModuleCompleted(i2, str);
                } catch (ModuleServiceException e2) {
                    // Failures are logged and not rethrown, so a failed notification ends the run
                    // without an exception.
                    ModuleService.logger.error("notifyModuleCompleted failed", new Object[]{e2});
                }
                return;
        }
    }
}
