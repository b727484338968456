/*
 * A plain holder stored as a row's tag, so its text view need not be looked up again.
 */
package unnamed;

import android.widget.TextView;

/**
 * Tag of a recycled newsfeed onboarding row, holding its text view.
 */
public final class OnboardingViewHolder {
    public TextView textView;
}
