/*
 * Turns the system bar insets into padding of the view the listener is set on, so content is laid
 * out inside the bars.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps MainPage's root clear of the system bars: the bars' insets become the root's padding.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // The insets are passed on unconsumed, so child views still receive them.
        return insets;
    }
}
