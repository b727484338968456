/*
 * Replacement for the image loader's engine (the program's copy of a Picasso-like loader, under
 * the names the app's shrinker gave it; own code written from the callers): one per process.
 * Loads run on a small thread pool with okhttp, results go back through the main thread handler
 * (AppHandler mode 2) and are kept in a memory cache. Requests are cancelled when their target
 * gets a new request or is collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lanmevia.mb32.MyApplication;
import okhttp3.OkHttpClient;

public final class NotificationHelper2 {
    private static NotificationHelper2 instance;

    public final Context context;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public boolean loggingEnabled;
    public final LruCache<String, Bitmap> cache;
    public final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new AppHandler(Looper.getMainLooper(), 2);
    /** The latest request of each target; read and written on the main thread only. */
    private final Map<Object, ImageRequest> targetRequests = new WeakHashMap<>();

    private NotificationHelper2(Context context) {
        this.context = context;
        // An eighth of the heap, counted in bytes, holds the decoded bitmaps.
        this.cache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        Thread cleaner = new Thread(this::cancelCollected, "ImageLoader-refs");
        cleaner.setDaemon(true);
        cleaner.start();
    }

    public static synchronized NotificationHelper2 get() {
        if (instance == null) {
            instance = new NotificationHelper2(MyApplication.instance.getApplicationContext());
        }
        return instance;
    }

    public static NotificationHelper2 getInstance() {
        return get();
    }

    public NotificationNotifier load(String url) {
        return new NotificationNotifier(this, Uri.parse(url));
    }

    /** A request for the image at url (the notification thumbnails name it so). */
    public NotificationNotifier forTag(String url) {
        return load(url);
    }

    public Bitmap getCachedBitmap(String key) {
        return key == null ? null : this.cache.get(key);
    }

    public void cancelRequest(Object target) {
        ImageRequest request = this.targetRequests.remove(target);
        if (request != null) {
            request.cancelled = true;
        }
    }

    /** Starts the load of a request; a newer request for the same target replaces the older. */
    public void submit(ImageRequest action) {
        Object target = action.getTarget();
        if (target != null) {
            ImageRequest previous = this.targetRequests.put(target, action);
            if (previous != null && previous != action) {
                previous.cancelled = true;
            }
        }
        this.executor.execute(new BitmapLoadTask(this, action));
    }

    /** Called on the load thread: the main thread handler delivers the result (message 8). */
    public void complete(BitmapLoadTask task) {
        this.mainHandler.sendMessage(this.mainHandler.obtainMessage(8, Collections.singletonList(task)));
    }

    public void deliver(Bitmap result, int loadedFrom, ImageRequest action, Exception exception) {
        if (action.cancelled) {
            return;
        }
        Object target = action.getTarget();
        if (target != null && this.targetRequests.get(target) == action) {
            this.targetRequests.remove(target);
        }
        if (result != null) {
            action.onBitmapLoaded(result, loadedFrom);
            if (this.loggingEnabled) {
                SharedStringBuilder.logDetail("Main", "completed", action.callback.logId(), "from ".concat(MapUtils.loadedFromName(loadedFrom)));
            }
        } else {
            action.onError();
            if (this.loggingEnabled) {
                Log.w("ImageLoader", "errored " + action.callback.logId(), exception);
            }
        }
    }

    /** Hands each request whose target was collected to the main thread handler (message 3). */
    private void cancelCollected() {
        while (true) {
            try {
                TargetReference reference = (TargetReference) this.referenceQueue.remove();
                this.mainHandler.sendMessage(this.mainHandler.obtainMessage(3, reference.action));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void startLoad(ImageRequest action) {
        Bitmap cached = getCachedBitmap(action.key);
        if (cached != null) {
            cancelRequest(action.getTarget());
            action.onBitmapLoaded(cached, 1);
            return;
        }
        action.onStart();
        submit(action);
    }
}
