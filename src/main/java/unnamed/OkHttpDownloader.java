/*
 * Builds a single OkHttpClient backed by a disk cache in a "picasso-cache" folder under the
 * application's cache directory. The cache size is derived from the size of that folder's volume.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpDownloader implements Downloader {
  static final String PICASSO_CACHE = "picasso-cache";
  public final OkHttpClient client;

  public OkHttpDownloader(Context context) {
    File cacheDir = discoverConfiguredCacheDirectory(context, PICASSO_CACHE);
    this.client = new OkHttpClient.Builder().cache(new Cache(cacheDir, calculateDiskCacheSize(cacheDir))).build();
    this.client.cache();
  }

  static File discoverConfiguredCacheDirectory(Context context, String cacheDirName) {
    // Uses the application context's cache directory, so the location is the same whichever
    // Context is passed.
    File cacheDir = new File(context.getApplicationContext().getCacheDir(), cacheDirName);
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  // 2% of the disk, kept between 5 MB and 50 MB
  static long calculateDiskCacheSize(File cacheDir) {
    long size = 5242880;
    try {
      StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
      // Block count times block size is the whole volume. A 128 MiB volume gives about 2.7 MB,
      // raised to 5 MB; a 64 GiB volume gives about 1.37 GB, capped at 50 MB. If StatFs throws
      // IllegalArgumentException, the 5 MB default stands.
      size = Long.valueOf(((statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50));
    } catch (IllegalArgumentException e) {
    }
    return Math.max(Math.min(size, 52428800), 5242880);
  }
}
