/*
 * Replacement for the messaging encoder's enum marker (Firebase encoders' ProtoEnum) under the
 * name the app's files use: an enum whose constants carry a fixed wire code.
 */
package unnamed;

public interface CodedEnum {
    /** The code written for this constant; it stays the same when constants are reordered. */
    int getCode();
}
