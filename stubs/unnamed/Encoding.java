// Replacement for Firebase encoders' Protobuf.IntEncoding: how an integer field is written.
package unnamed;

public enum Encoding {
    DEFAULT,
    SIGNED,
    FIXED
}
