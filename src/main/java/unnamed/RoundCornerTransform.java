/*
 * Draws the source into a new ARGB_8888 bitmap of the same size through a clamped BitmapShader, so
 * only the rounded rectangle is painted and the corners stay transparent, then recycles the
 * source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds the corners of a loaded image by radius pixels (ImageAdDialog's ad image). */
public final class RoundCornerTransform implements ImageTransform {
    public final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // createBitmap always returns a new bitmap here, so the source is always recycled and
        // callers must not use it after transform returns.
        if (output != source) {
            source.recycle();
        }
        return output;
    }
}
