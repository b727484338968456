/*
 * Exposes a window of a wrapped byte source, with start and end clamped to the source's range.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SliceSource extends ByteSource {
  public final ByteSource source;
  public final long start;
  public final long end;

  public SliceSource(PatchSource source, long offset, long length) {
    this.source = source;
    // The start is clamped first and the end is derived from it. A 100-byte source with offset 90
    // and length 30 gives start 90, end 100 and length 10.
    this.start = this.clampOffset(offset);
    this.end = this.clampOffset(this.start + length);
  }

  /**
   * Negative values become 0, and values past the source length become that length.
   */
  public final long clampOffset(long offset) {
    return offset < 0L?0L:(offset > this.source.length()?this.source.length():offset);
  }

  @Override
  public final long length() {
    return this.end - this.start;
  }

  @Override
  public final InputStream openStream(long offset, long length) throws IOException {
    // The offset argument is not applied; reading always begins at the slice start.
    long from = this.clampOffset(this.start);
    // Caps the read at the source end: start 90 with length 30 on a 100-byte source reads 10
    // bytes.
    long clampedLength = this.clampOffset(length + from) - from;
    return this.source.openStream(from, clampedLength);
  }

  @Override
  public final void close() {
  }
}
