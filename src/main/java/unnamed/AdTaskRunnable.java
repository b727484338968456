/*
 * Holds an ad component and a type code fixed at construction, and when run makes the single call
 * on that component that the code selects.
 */
package unnamed;

public final class AdTaskRunnable implements Runnable {
    public final int type;

    public final com.elvovia.ad.d adComponent;

    public AdTaskRunnable(final com.elvovia.ad.d adComponent, final int type) {
        this.type = type;
        this.adComponent = adComponent;
    }

    @Override
    public final void run() {
        // Type 0 passes the component to the static b, type 1 calls f, and every other value falls
        // through to h.
        switch (type) {
            case 0:
                com.elvovia.ad.d.b(adComponent);
                break;
            case 1:
                adComponent.f();
                break;
            default:
                adComponent.h();
                break;
        }
    }

}
