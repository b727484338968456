// Replacement for the crash reporter's report model type of a loaded binary image (the abstract
// base that the report's BinaryImage value extends).
package unnamed;

public abstract class BinaryImageBase {
}
