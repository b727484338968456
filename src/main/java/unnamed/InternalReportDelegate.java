// Plain stand-in for the crash vendor's internal error reporter (the vendor SDK is not part of
// this build): what reporting an SDK-internal error (MultiTaskRunnable kind 8) runs with.
package unnamed;

public final class InternalReportDelegate {
    public final EventDelivery delivery;
    public final Logger2 logger;

    /**
     * Stores the delivery and logger as given, with no null check; both fields are final, so they
     * stay fixed for the delegate's life.
     */
    public InternalReportDelegate(EventDelivery delivery, Logger2 logger) {
        this.delivery = delivery;
        this.logger = logger;
    }
}
