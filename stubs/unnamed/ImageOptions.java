/*
 * Replacement for the image loader's request builder (see RequestSpec): the callers set the size,
 * the center crop and its gravity before the request is started.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageOptions {
    public final Uri uri;
    public int targetWidth;
    public int targetHeight;
    public boolean centerCrop;
    public int gravity;
    public final List<ImageTransform> transforms = new ArrayList<>();

    public ImageOptions(Uri uri) {
        this.uri = uri;
    }

    public ImageOptions resize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    public RequestSpec build() {
        return new RequestSpec(this.uri, this.targetWidth, this.targetHeight, this.centerCrop, this.gravity,
                Collections.unmodifiableList(new ArrayList<>(this.transforms)));
    }
}
