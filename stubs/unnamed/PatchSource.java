// Replacement for Play Core's patch input source: the bytes a patch is applied to, read in
// slices (SliceSource) through ByteSource's length and openStream.
package unnamed;

public abstract class PatchSource extends ByteSource {
}
