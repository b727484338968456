/*
 * Replacement for the image loader's bitmap transformation (see RequestSpec): applied on the load
 * thread after the bitmap is scaled; it returns the bitmap to show.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageTransform {
    Bitmap transform(Bitmap source);
}
