/*
 * Encoder for a field named clientMetrics, reached through the shared INSTANCE; a field descriptor
 * for that name is created once, when the class loads.
 */
package unnamed;

/** Encoder for the clientMetrics field. */
public final class ClientMetricsHandler implements Encoder2 {

    public static final ClientMetricsHandler INSTANCE = new ClientMetricsHandler();

    static {
        FieldDescriptor.create("clientMetrics");
    }

    @Override
    public void encode(Object obj, Object ctx) {
        MessageHelper.throwClassCast(obj);
        FieldWriter writer = (FieldWriter) ctx;
        throw null;
    }
}
