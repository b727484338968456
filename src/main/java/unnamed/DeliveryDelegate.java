// Plain stand-in for the crash vendor's delivery delegate (the vendor SDK is not part of this
// build): what delivering one event (DispatchRunnable kind 0) runs with.
package unnamed;

/**
 * Carries the event delivery configuration, its logger and the event store together to the code
 * that delivers one event; it only stores the three references.
 */
public final class DeliveryDelegate {
    public final EventDelivery eventDelivery;
    public final Logger2 logger;
    public final EventStore store;

    public DeliveryDelegate(EventDelivery eventDelivery, Logger2 logger, EventStore store) {
        this.eventDelivery = eventDelivery;
        this.logger = logger;
        this.store = store;
    }
}
