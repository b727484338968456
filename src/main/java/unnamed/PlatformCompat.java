/*
 * Static wrappers around newer platform calls. One stamps a fixed player version string onto a
 * playback-metrics builder. The other asks PackageManager for a package's checksums, delivered to
 * the given listener.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import com.google.android.gms.internal.ads.zzatc;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformCompat {

   public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
       return builder.setPlayerVersion("1.0.0-rc02");
   }

   public static void requestPackageChecksums(
           PackageManager packageManager,
           String packageName,
           ArrayList certificateInputStreams,
           zzatc checksumsListener)
           throws PackageManager.NameNotFoundException, CertificateEncodingException {
       // false leaves split APKs out. The list goes in as the trusted installer certificates.
       packageManager.requestChecksums(packageName, false, 8, certificateInputStreams, checksumsListener);
   }
}
