package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import lanmevia.mb32.services.WindowPlayerService;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final WindowPlayerService service;

    public WindowInsetsListener(WindowPlayerService windowPlayerService) {
        this.service = windowPlayerService;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets barInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        int topInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // insetLeft keeps the status bar height, navBarHeight the navigation bar's.
        this.service.insetLeft = topInset;
        int otherBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        this.service.navBarHeight = otherBottom;
        // Only top and bottom padding come from the system bars. Left and right padding are kept.
        view.setPadding(view.getPaddingLeft(), barInsets.top, view.getPaddingRight(), barInsets.bottom);
        // The insets are used up here.
        return WindowInsetsCompat.CONSUMED;
    }
}
