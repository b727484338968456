/*
 * Keeps per-class encoders in two maps, one for object encoders and one for simple value encoders,
 * and seeds the value map with encoders for String, Boolean and Date. Putting a class in one map
 * removes it from the other, so a class has at most one entry across both. registerEncoder returns
 * the registry itself so calls can be chained.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public static final ErrorOrMapEncoder FALLBACK_ENCODER = new ErrorOrMapEncoder(0);
    public static final BasicValueEncoder STRING_ENCODER = new BasicValueEncoder(0);
    public static final BasicValueEncoder BOOLEAN_ENCODER = new BasicValueEncoder(1);
    public static final DateValueEncoder DATE_ENCODER = new DateValueEncoder();
    /**
     * Filled by registerEncoder; a class put here is dropped from valueEncoders.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ErrorOrMapEncoder defaultEncoder;
    public boolean optionEnabled = false;

    public EncoderRegistry() {
        HashMap hashMap = new HashMap();
        this.objectEncoders = hashMap;
        HashMap hashMap2 = new HashMap();
        this.valueEncoders = hashMap2;
        this.defaultEncoder = FALLBACK_ENCODER;
        // Each put is followed by a remove on the other map, the same rule registerEncoder keeps.
        hashMap2.put(String.class, STRING_ENCODER);
        hashMap.remove(String.class);
        hashMap2.put(Boolean.class, BOOLEAN_ENCODER);
        hashMap.remove(Boolean.class);
        hashMap2.put(Date.class, DATE_ENCODER);
        hashMap.remove(Date.class);
    }

    public final EncoderConfig registerEncoder(Class cls, Encoder2 encoder2) {
        this.objectEncoders.put(cls, encoder2);
        this.valueEncoders.remove(cls);
        return this;
    }
}
