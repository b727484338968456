/*
 * Runnable that calls target.a() when kind is 0 and target.b() for any other kind, so one class
 * serves two deferred tasks.
 */
package unnamed;

import com.elvovia.ad.internal.c0;

public final class TwoWayTaskRunnable implements Runnable {
   public final int kind;
   public final c0 target;

   public TwoWayTaskRunnable(c0 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0:
         this.target.a();
         break;
      default:
         this.target.b();
      }

   }
}
