/*
 * Runnable that switches off the refresh indicator of owner.fragment.swipeRefreshLayout when it
 * runs; both values of countForSinceId lead to the same call.
 */
package unnamed;

public final class RefreshStopper implements Runnable {
  public final int countForSinceId;
  public final SwipeRefreshHolder owner;

  public RefreshStopper(SwipeRefreshHolder swipeRefreshHolder, int i) {
    this.countForSinceId = i;
    this.owner = swipeRefreshHolder;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.countForSinceId) {
      case 0:
        this.owner.fragment.swipeRefreshLayout.setRefreshing(false);
        return;
      default:
        this.owner.fragment.swipeRefreshLayout.setRefreshing(false);
        return;
    }
  }
}
