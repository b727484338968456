/*
 * Runnable that calls one of two static methods with the stored owner, chosen by kind: 0 calls a,
 * and any other value calls b.
 */
package unnamed;

public final class FullscreenTask implements Runnable {
    public final com.elvovia.ad.internal.fullscreen.b owner;
    public final int kind;

    public FullscreenTask(com.elvovia.ad.internal.fullscreen.b component, int kind) {
        this.kind = kind;
        this.owner = component;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.elvovia.ad.internal.fullscreen.b.a(owner);
                return;
            default:
                com.elvovia.ad.internal.fullscreen.b.b(owner);
        }
    }
}
