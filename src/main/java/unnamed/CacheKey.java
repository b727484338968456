/*
 * Keys a subscription by an owner object paired with a handler method, with equals and hashCode
 * written so that it can serve as a hash key.
 */
package unnamed;

public final class CacheKey
{
    public final Object owner;
    public final SubscriberMethod handlerMethod;
    /**
     * Starts true; volatile so that a change made on one thread is seen by threads that read it
     * later.
     */
    public volatile boolean active;

    public CacheKey(Object owner, SubscriberMethod handlerMethod) {
        this.owner = owner;
        this.handlerMethod = handlerMethod;
        this.active = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CacheKey) {
            CacheKey otherKey = (CacheKey) other;
            // The owner is compared by identity, so two distinct but equal owners give different
            // keys.
            if (this.owner == otherKey.owner && this.handlerMethod.equals(otherKey.handlerMethod)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal keys share one owner instance, so they also share ownerHash.
        int ownerHash = this.owner.hashCode();
        return this.handlerMethod.methodKey.hashCode() + ownerHash;
    }
}
