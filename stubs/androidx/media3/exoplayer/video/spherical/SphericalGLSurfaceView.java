// Replacement for media3's SphericalGLSurfaceView (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

/** A view that shows 360 degree video. */
public class SphericalGLSurfaceView {
    /** Told when the video surface comes and goes. */
    public interface VideoSurfaceListener {
        void t();
    }

    public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
    public SurfaceTexture i;
    public Surface j;
}
