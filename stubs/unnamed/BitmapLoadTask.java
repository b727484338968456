/*
 * Replacement for the image loader's background load (see RequestSpec): fetches the image with
 * okhttp (or reads a local uri), scales it to the request's size and hands the result to the
 * main thread handler (AppHandler mode 2, message 8), which delivers it to the request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public final class BitmapLoadTask implements Runnable {
    public final NotificationHelper2 engine;
    public final ImageRequest action;
    /** Requests for the same image that joined this load; none in this loader. */
    public final ArrayList actions = new ArrayList();
    public final RequestSpec data;
    public Exception exception;
    public Bitmap result;
    /** 2 disk (a local uri), 3 network, as MapUtils.loadedFromName names them. */
    public int loadedFrom;

    public BitmapLoadTask(NotificationHelper2 engine, ImageRequest action) {
        this.engine = engine;
        this.action = action;
        this.data = action.callback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = decode();
            if (bitmap == null) {
                throw new IOException("Cannot decode " + this.data.uri);
            }
            bitmap = scale(bitmap);
            for (ImageTransform transform : this.data.transforms) {
                bitmap = transform.transform(bitmap);
            }
            this.result = bitmap;
            this.engine.cache.put(this.action.key, this.result);
        } catch (Exception e) {
            this.exception = e;
        }
        this.engine.complete(this);
    }

    private Bitmap decode() throws IOException {
        String scheme = this.data.uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            this.loadedFrom = 3;
            Request request = new Request.Builder().url(this.data.uri.toString()).build();
            try (Response response = this.engine.client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + this.data.uri);
                }
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        this.loadedFrom = 2;
        try (InputStream in = this.engine.context.getContentResolver().openInputStream(this.data.uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    /** Scales to the target size; with center crop the part that fits is cut at the gravity. */
    private Bitmap scale(Bitmap bitmap) {
        int width = this.data.targetWidth;
        int height = this.data.targetHeight;
        if (width == 0 && height == 0) {
            return bitmap;
        }
        // A side given as 0 follows the bitmap's aspect ratio.
        if (width == 0) {
            width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        } else if (height == 0) {
            height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        }
        if (!this.data.centerCrop) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        float factor = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int cropWidth = Math.round(width / factor);
        int cropHeight = Math.round(height / factor);
        Rect crop = new Rect();
        Gravity.apply(this.data.gravity == 0 ? Gravity.CENTER : this.data.gravity, cropWidth, cropHeight,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), crop);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, crop, new Rect(0, 0, width, height), null);
        return out;
    }
}
