/*
 * Stateless encoder, shared through INSTANCE, that writes a SignalInfo's name, code and address
 * into a FieldWriter under three fixed keys.
 */
package unnamed;

import java.io.IOException;

public final class LocationEncoder implements Encoder2 {
    public static final LocationEncoder INSTANCE = new LocationEncoder();
    public static final FieldKey NAME_KEY = FieldKey.of("name");
    public static final FieldKey CODE_KEY = FieldKey.of("code");
    public static final FieldKey ADDRESS_KEY = FieldKey.of("address");

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) throws IOException {
        SignalBase signalInfo = (SignalBase) obj;
        // The second argument must be a FieldWriter. Fields are written in the order name, code,
        // address, and address goes through writeValue rather than add.
        FieldWriter fieldWriter = (FieldWriter) obj2;
        // The object must be a SignalInfo, or the cast throws ClassCastException.
        SignalInfo info = (SignalInfo) signalInfo;
        fieldWriter.add(NAME_KEY, info.name);
        fieldWriter.add(CODE_KEY, info.code);
        fieldWriter.writeValue(ADDRESS_KEY, info.address);
    }
}
