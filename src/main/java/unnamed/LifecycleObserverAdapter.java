/*
 * Lifecycle observer whose kind picks one of two roles. Kind 0 ties a LifecycleController and a
 * job to the owner's lifecycle: on destroy it cancels the job and calls the controller's a(), and
 * otherwise it pauses or resumes the controller's dispatch queue as the state crosses the
 * controller's minimum state b. Any other kind removes a menu provider from a MenuHostHelper when
 * ON_DESTROY arrives.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   public final int kind;
   public final Object first;
   public final Object second;

   public LifecycleObserverAdapter(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      switch(this.kind) {
      case 0:
         LifecycleController controller = (LifecycleController)this.first;
         ListenerMarker parentJob = (ListenerMarker)this.second;
         // The destroyed check comes before the state comparison, and the job is cancelled before
         // controller.a() runs.
         if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            Preconditions3.cancel(parentJob);
            controller.a();
         } else {
            // Pause below the minimum state, resume the queue otherwise
            if (owner.getLifecycle().getCurrentState().compareTo(controller.b) < 0) {
               controller.c.a = true;
            } else {
               DispatchQueue queue = controller.c;
               // Only a queue whose a flag is set is resumed; when queue.b is also set, the
               // exception is thrown instead of clearing the flag.
               if (queue.a) {
                  if (!queue.b) {
                     queue.a = false;
                     queue.a();
                  } else {
                     throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
                  }
               }
            }
         }
         break;
      default:
         // Other events are ignored, so the provider stays registered until the destroy event.
         Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
         MenuHostHelper helper = (MenuHostHelper)this.first;
         if (event == destroyEvent) {
            helper.c((MenuProvider)this.second);
         }
      }

   }
}
