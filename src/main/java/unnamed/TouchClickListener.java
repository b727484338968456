package unnamed;

import android.view.MotionEvent;
import android.view.View;

import lanmevia.mb32.MainPage;

public final class TouchClickListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int idleTimeout = MainPage.idleTimeoutMs;
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
