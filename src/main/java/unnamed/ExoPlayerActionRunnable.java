/*
 * Runnable that defers one of five static calls on the player class, each passed the stored player
 * and integer argument, with kind choosing which one runs.
 */
package unnamed;

import com.elvovia.ad.internal.movie.exoplayer.a;

public final class ExoPlayerActionRunnable implements Runnable {
   public final int kind;
   public final a player;
   public final int arg;

   public ExoPlayerActionRunnable(a player, int arg, int kind) {
      this.kind = kind;
      this.player = player;
      this.arg = arg;
   }

   @Override
   public void run() {
      // Kinds 0 to 3 pick their own call; every other value, negatives included, falls through to
      // a.n.
      switch(this.kind) {
      case 0:
         a.b(this.player, this.arg);
         break;
      case 1:
         a.g(this.player, this.arg);
         break;
      case 2:
         a.o(this.player, this.arg);
         break;
      case 3:
         a.l(this.player, this.arg);
         break;
      default:
         a.n(this.player, this.arg);
      }

   }
}
