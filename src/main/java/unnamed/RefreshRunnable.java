/*
 * Sets the fragment's swipe-refresh indicator when run: mode 0 stops it and any other mode starts
 * it, so one class serves both.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {

   public final int mode;
   public final VectorListFragment fragment;

   public RefreshRunnable(VectorListFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.fragment.swipeRefresh.setRefreshing(false);
         return;
      default:
         this.fragment.swipeRefresh.setRefreshing(true);
      }
   }
}
