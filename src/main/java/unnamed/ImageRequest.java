/*
 * Abstract base for image load requests driven by a NotificationHelper2 engine. The target is held
 * through a TargetReference registered on the engine's referenceQueue, so the engine can learn
 * from that queue when the target is cleared. Placeholder, error resource and skipMemory are fixed
 * to defaults. Subclasses supply onStart, onBitmapLoaded and onError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.Reference;

public abstract class ImageRequest {
   public boolean paused;
   public boolean cancelled;
   public final NotificationHelper2 engine;
   public final RequestSpec callback;
   public final TargetReference targetRef;
   public final int placeholderRes;
   public final int errorRes;
   public final boolean skipMemory;
   public final int requestSize;
   public final Drawable placeholder;
   public final String key;
   public final Object self;

   public ImageRequest(NotificationHelper2 engine, Object target, RequestSpec callback, int requestSize, String key) {
      this.engine = engine;
      this.callback = callback;
      // A null target creates no reference, so getTarget returns null for this request.
      this.targetRef = target == null ? null : new TargetReference(this, target, engine.referenceQueue);
      this.placeholderRes = 0;
      this.errorRes = 0;
      this.skipMemory = false;
      this.requestSize = requestSize;
      this.placeholder = null;
      this.key = key;
      this.self = this;
   }

   public Object getTarget() {
      Reference targetRef = this.targetRef;
      // get() returns null once the reference has been cleared, so callers must handle a null
      // target even when one was given.
      return targetRef == null ? null : targetRef.get();
   }

   public abstract void onStart();

   public abstract void onBitmapLoaded(Bitmap bitmap, int source);

   public abstract void onError();
}
