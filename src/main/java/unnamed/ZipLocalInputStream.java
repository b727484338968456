package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Walks a ZIP stream by local file headers alone, never the central directory; read() serves only
 * the current entry's data.
 */
public final class ZipLocalInputStream extends FilterInputStream {
  public final ZipLocalHeaderReader headerReader;
  public byte[] buf = new byte[4096];
  public long remainingBytes;
  public boolean finished = false;
  public boolean reachedCentralDirectory = false;

  public ZipLocalInputStream(InputStream in) {
    super(in);
    this.headerReader = new ZipLocalHeaderReader();
  }

  /**
   * Loads up the next entry in the stream and returns its header
   *
   * @return the {@link ZipEntryHeader} describing the next entry in the stream.
   */
  public ZipEntryHeader nextEntry() throws IOException {
    // If there is more data, we have to skip past it before reading the next header entry.
    if (remainingBytes > 0) {
      // read() stops at remainingBytes, so draining it leaves the stream exactly at the next
      // header.
      while (read(buf, 0, buf.length) != -1) {}
    }
    // Once finished or past the last entry, every call returns a placeholder header built from
    // null and -1 values.
    if (finished || reachedCentralDirectory) {
      // We have reached the end of the file
      return new ZipEntryHeader(null, -1, -1, false, false, null);
    }
    // Read in what we think is the signature and the fixed-size part of the header (30 bytes).
    boolean fully_read = fillBuffer(30);
    // Check if we failed to read a full header. If we failed, then we should be at the EOF.
    if (!fully_read) {
      // This implies we hit the end of our file before we got enough data.
      finished = true;
      return headerReader.finishEntry();
    }
    ZipEntryHeader lastHeader = headerReader.finishEntry();
    // A central-directory signature where a local header should be means no further entries
    // follow.
    if (lastHeader.isEndOfArchive) {
      // We reached the end of the file
      reachedCentralDirectory = true;
      return lastHeader;
    }
    // 0xFFFFFFFF in the 32-bit size field marks a ZIP64 entry whose real size sits in an extra
    // field that is not read here.
    if (lastHeader.size == 0xFFFFFFFFL) {
      throw new ErrorCodeException("Files bigger than 4GiB are not supported.");
    }
    // Now we have to read in the rest of the header. Find length and resize buffer if needed.
    int length = headerReader.expectedLength - 30;
    // Resize buffer if we need to.
    int bufSize = buf.length;
    // Doubling from 4096: a 9000-byte remainder grows the buffer to 16384. The buffer never
    // shrinks.
    if (length > bufSize) {
      while (bufSize < length) {
        // Double the buffer size
        bufSize += bufSize;
      }
      buf = Arrays.copyOf(buf, bufSize);
    }
    fully_read = fillBuffer(length);
    if (!fully_read) {
      // This implies we hit the end of our file before we got enough data.
      finished = true;
      return headerReader.finishEntry();
    }
    // We read the whole header, set the number of bytes we need to skip and return it.
    lastHeader = headerReader.finishEntry();
    // Entry data follows the header; read() hands out exactly this many bytes before returning -1.
    remainingBytes = lastHeader.size;
    return lastHeader;
  }

  /**
   * Fills the internal buffer with length bytes of data.
   *
   * @param length the amount of data to be read
   * @return true if we successfully read length data
   */
  public boolean fillBuffer(int length) throws IOException {
    // One read may return fewer bytes, so reads repeat until the rest is filled; if the stream
    // ends short the partial bytes still go to the header reader.
    int bytesRead = 0;
    while (bytesRead < length) {
      int n = super.read(buf, bytesRead, length - bytesRead);
      if (n <= 0) break;
      bytesRead += n;
    }
    if (bytesRead != length) {
      headerReader.readHeader(buf, 0, bytesRead);
      return false;
    }
    headerReader.readHeader(buf, 0, length);
    return true;
  }

  @Override
  public int read(byte[] cbuf) throws IOException {
    return read(cbuf, 0, cbuf.length);
  }

  @Override
  public int read(byte[] cbuf, int off, int len) throws IOException {
    // Returns -1 at each entry boundary, so callers see one entry per pass until nextEntry().
    if (remainingBytes <= 0 || finished) return -1;
    // The minimum is at most len, so the int cast cannot overflow.
    int bytesRead = Math.max(0, super.read(cbuf, off, (int) Math.min(remainingBytes, len)));
    remainingBytes -= bytesRead;
    // A zero-byte result, including EOF clamped to 0 above, marks the whole stream finished.
    if (bytesRead == 0) {
      finished = true;
      return 0;
    }
    return bytesRead;
  }
}
