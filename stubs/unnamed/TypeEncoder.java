// Replacement for the common base of the program's protobuf stream encoders (one per model
// class, registered by type, plus the fallback encoder).
package unnamed;

public abstract class TypeEncoder implements ValueEncoder {
}
