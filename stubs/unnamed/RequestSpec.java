/*
 * Replacement for the image loader's request (the program's copy of a Picasso-like loader, under
 * the names the app's shrinker gave it): what to load and at which size. Own code written from
 * the callers.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestSpec {
    private static final AtomicInteger nextId = new AtomicInteger();

    public final int id = nextId.incrementAndGet();
    public final Uri uri;
    /** 0 keeps the bitmap's own size along that side. */
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerCrop;
    public final int gravity;
    /** Applied in order after scaling. */
    public final List<ImageTransform> transforms;

    public RequestSpec(Uri uri, int targetWidth, int targetHeight, boolean centerCrop, int gravity, List<ImageTransform> transforms) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerCrop = centerCrop;
        this.gravity = gravity;
        this.transforms = transforms;
    }

    /** The short name of the request in the loader's log lines. */
    public String logId() {
        return "[R" + this.id + "]";
    }

    /** The memory cache key: the same image at the same size shares one entry. */
    public String key() {
        return this.uri + "\n" + this.targetWidth + "x" + this.targetHeight + (this.centerCrop ? "c" : "")
                + (this.transforms.isEmpty() ? "" : "\n" + this.transforms);
    }
}
