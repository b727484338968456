/*
 * Contract for a named filter that takes a source Bitmap and returns a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapFilter {
  Bitmap applyFilter(Bitmap source);

  String getName();
}
