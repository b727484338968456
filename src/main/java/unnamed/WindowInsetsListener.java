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
        Insets barInsets = windowInsetsCompat.d(7);
        int topInset = windowInsetsCompat.d(1).b;
        // insetLeft receives field b of d(1).
        this.service.insetLeft = topInset;
        int otherBottom = windowInsetsCompat.d(2).d;
        // Only top and bottom padding come from d(7), through fields b and d. Left and right
        // padding are kept.
        view.setPadding(view.getPaddingLeft(), barInsets.b, view.getPaddingRight(), barInsets.d);
        // Returns the static WindowInsetsCompat.b, not the insets passed in.
        return WindowInsetsCompat.b;
    }
}
