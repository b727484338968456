/*
 * A volume seek bar that, on every drawable-state change, clears colour filters from the thumb and
 * progress drawables. It sets both to full alpha when enabled, or to the theme's disabledAlpha
 * fraction otherwise. The fraction is read once in the constructor and falls back to 0.5 when the
 * theme lacks it.
 */
package lanmevia.mb32.cast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import lanmevia.mb32b.R;

class MyMediaRouteVolumeSlider extends AppCompatSeekBar {
    public final float disabledAlpha;
    public Drawable thumb;

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Example: a disabledAlpha of 0.5 gives (int) 127.5 = 127.
        int alpha = this.isEnabled() ? 255 : (int) (255.0F * this.disabledAlpha);
        this.thumb.clearColorFilter();
        this.thumb.setAlpha(alpha);
        this.getProgressDrawable().clearColorFilter();
        this.getProgressDrawable().setAlpha(alpha);
    }

    @Override
    public final void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }

    public MyMediaRouteVolumeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public MyMediaRouteVolumeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true)) {
            this.disabledAlpha = value.getFloat();
        } else {
            this.disabledAlpha = 0.5F;
        }

    }
}
