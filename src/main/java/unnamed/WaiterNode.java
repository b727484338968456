package unnamed;

public final class WaiterNode {
    public static final WaiterNode sentinel = new WaiterNode(0);
    public volatile Thread owner;
    public volatile WaiterNode next;

    /**
     * Records the constructing thread as owner through the atomic helper.
     */
    public WaiterNode() {
        FutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Used for the sentinel; records no thread
    public WaiterNode(int i) {
    }
}
