/*
 * Lets a value encoder emit one value for the field in currentObject by passing it, with the
 * inlined flag, to the owning ProtoFieldWriter; a boolean is sent as the int 1 or 0.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueEncoderContext {
    // only a single value may be written through one context
    public boolean valueAdded;
    public final ProtoFieldWriter owner;
    public boolean inlined;
    /**
     * The owner sets currentObject and inlined before a write. Nothing in this class clears
     * valueAdded, so any later write throws until other code resets that flag.
     */
    public FieldDescriptor currentObject;

    public ValueEncoderContextImpl(ProtoFieldWriter fieldWriter) {
        this.valueAdded = false;
        this.inlined = false;
        this.owner = fieldWriter;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
        if (!this.valueAdded) {
            this.valueAdded = true;
            this.owner.writeInt(this.currentObject, z ? 1 : 0, this.inlined);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext writeString(String str) throws IOException {
        if (!this.valueAdded) {
            this.valueAdded = true;
            this.owner.writeString(this.currentObject, str, this.inlined);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
