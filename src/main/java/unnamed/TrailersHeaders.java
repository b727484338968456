/*
 * Static helpers for reading trailer headers from an okhttp3 TrailersSource. headersOrNull returns
 * null for every source, and headersCompat returns whatever headersOrNull gives.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.TrailersSource;

public abstract class TrailersHeaders {
  static {
    // The value is read only so that TrailersSource is initialized.
    TrailersSource.Companion companion = TrailersSource.Companion;
  }

  public static Headers headersOrNull(TrailersSource source) {
    return null;
  }

  public static Headers headersCompat(TrailersSource source) {
    return headersOrNull(source);
  }
}
