/*
 * Fades the web player's volume between 1 and 80 over about 3.2 seconds, in 100 ms steps.
 * doInBackground computes each level on a background thread and publishes it only when it changes.
 * onProgressUpdate sends each level to the page as a setPlayerVolume JavaScript call, and
 * onPostExecute marks the task finished and clears the service's fadeTask reference. That last
 * step requires the context to be a WindowPlayerService.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import lanmevia.mb32.services.WindowPlayerService;

public final class VolumeFadeTask extends AsyncTask {
    public final Context context;
    /**
     * When this is set, the running loop publishes full volume 80 and stops, in either direction.
     */
    public boolean cancelled;
    public boolean fadeIn;
    public boolean finished;

    public VolumeFadeTask(Context context) {
        this.context = context;
        this.cancelled = false;
    }

    public final Object doInBackground(Object[] params) {
        // params[0] chooses the direction: true fades in and false fades out.
        this.fadeIn = ((Boolean[]) params)[0];
        int i = 80;
        long elapsedTime = 0L;
        if (this.fadeIn) {
            int lastVolume = 0;
            while (elapsedTime <= 3200L) {
                if (cancelled) {
                    publishProgress(new Integer[]{i});
                    break;
                }
                double f = elapsedTime / 3200.0;
                // At 0 ms f is 0 and y is 1. At 1600 ms f is 0.5, and 0.5 × e^-0.75 × 80 ≈ 18.9,
                // so y is 19. At 3200 ms y would be 81, is capped to 80, and ends the loop.
                int y = (int) (f * (Math.exp((f - 1.0) * 1.5) * 80.0)) + 1;
                if (y != lastVolume) {
                    lastVolume = y > i ? i : y;
                    publishProgress(new Integer[]{lastVolume});
                }
                if (lastVolume == i) break;
                try {
                    Thread.sleep(100L);
                    elapsedTime += 100L;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt stops the fade at the last published level, here and in the
                    // fade-out loop.
                    break;
                }
            }
        } else {
            int lastVolume = i;
            while (elapsedTime <= 3200L) {
                if (cancelled) {
                    publishProgress(new Integer[]{i});
                    return null;
                }
                double f = elapsedTime / 3200.0;
                // The level is 80 at 0 ms, so nothing is published until it drops. At 1600 ms it
                // is 18, and as (1 - f) nears 0 it reaches 0, which is raised to 1 and ends the
                // loop.
                int y = (int) ((1.0 - f) * (Math.exp(-1.5 * f) * 80));
                if (y != lastVolume) {
                    lastVolume = y < 1 ? 1 : y;
                    publishProgress(new Integer[]{lastVolume});
                }
                if (lastVolume == 1) break;
                try {
                    Thread.sleep(100L);
                    elapsedTime += 100L;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.finished = true;
        ((WindowPlayerService) this.context).fadeTask = null;
    }

    public final void onProgressUpdate(Object[] params) {
        WindowPlayerService.webView.loadUrl("javascript:setPlayerVolume(" + ((Integer[]) params)[0] + ")");
    }
}
