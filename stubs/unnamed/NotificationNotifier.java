/*
 * Replacement for the image loader's request builder (see RequestSpec and NotificationHelper2):
 * size, crop, placeholder, error image, transformations and callback are set, then into starts
 * the load into an ImageView and show into a notification's thumbnail.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import lanmevia.mb32b.R;

public final class NotificationNotifier {
    public final NotificationHelper2 engine;
    /** The request's size and crop; the callers name it both ways. */
    public final ImageOptions data;
    public final ImageOptions options;
    public int placeholderRes;
    public int errorRes;
    public ImageLoadCallback listener;

    public NotificationNotifier(NotificationHelper2 engine, Uri uri) {
        this.engine = engine;
        this.data = new ImageOptions(uri);
        this.options = this.data;
    }

    public NotificationNotifier placeholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public NotificationNotifier error(int resId) {
        this.errorRes = resId;
        return this;
    }

    /** Told of every outcome of the request, beside the callback given to into. */
    public NotificationNotifier listener(ImageLoadCallback listener) {
        this.listener = listener;
        return this;
    }

    public NotificationNotifier transform(ImageTransform transform) {
        this.data.transforms.add(transform);
        return this;
    }

    /** Shows the placeholder, then the image (or the error image) in target. */
    public void into(ImageView target, ImageLoadCallback callback) {
        RequestSpec spec = this.data.build();
        if (this.placeholderRes != 0) {
            target.setImageResource(this.placeholderRes);
        }
        this.engine.startLoad(new ViewRequest(this, target, spec, callback));
    }

    /** Loads the image into the thumbnail of views and posts notification again under its id. */
    public void show(RemoteViews views, int notificationId, Notification notification) {
        RequestSpec spec = this.data.build();
        this.engine.startLoad(new NotificationRequest(this, views, spec, notificationId, notification));
    }

    private void notifyOutcome(ImageLoadCallback callback, boolean success) {
        for (ImageLoadCallback each : new ImageLoadCallback[] {this.listener, callback}) {
            if (each == null) {
                continue;
            }
            if (success) {
                each.onSuccess();
            } else {
                each.onError();
            }
        }
    }

    /** A request whose target is an ImageView, held weakly. */
    private static final class ViewRequest extends ImageRequest {
        private final NotificationNotifier builder;
        private final ImageLoadCallback callback;

        ViewRequest(NotificationNotifier builder, ImageView target, RequestSpec spec, ImageLoadCallback callback) {
            super(builder.engine, target, spec, 0, spec.key());
            this.builder = builder;
            this.callback = callback;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, int source) {
            ImageView view = (ImageView) getTarget();
            if (view != null) {
                view.setImageBitmap(bitmap);
                this.builder.notifyOutcome(this.callback, true);
            }
        }

        @Override
        public void onError() {
            ImageView view = (ImageView) getTarget();
            if (view != null) {
                if (this.builder.errorRes != 0) {
                    view.setImageResource(this.builder.errorRes);
                }
                this.builder.notifyOutcome(this.callback, false);
            }
        }
    }

    /** A request whose target is a notification's views (held strongly: nothing else holds them). */
    private static final class NotificationRequest extends ImageRequest {
        private final NotificationNotifier builder;
        private final RemoteViews views;
        private final int notificationId;
        private final Notification notification;

        NotificationRequest(NotificationNotifier builder, RemoteViews views, RequestSpec spec, int notificationId, Notification notification) {
            super(builder.engine, null, spec, 0, spec.key());
            this.builder = builder;
            this.views = views;
            this.notificationId = notificationId;
            this.notification = notification;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, int source) {
            this.views.setImageViewBitmap(R.id.notification_image, bitmap);
            post();
            this.builder.notifyOutcome(null, true);
        }

        @Override
        public void onError() {
            if (this.builder.errorRes != 0) {
                this.views.setImageViewResource(R.id.notification_image, this.builder.errorRes);
                post();
            }
            this.builder.notifyOutcome(null, false);
        }

        private void post() {
            NotificationManager manager = (NotificationManager) this.builder.engine.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(this.notificationId, this.notification);
        }
    }
}
