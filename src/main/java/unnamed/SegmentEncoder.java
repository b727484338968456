/*
 * One link in a chain of handlers. It appends length bytes of data, starting at offset, as 8-bit
 * values. Each run is preceded by a 5-bit marker of 31 and a length field.
 */
package unnamed;

public final class SegmentEncoder extends ChainedHandler {
  public final short offset;
  public final short length;

  public SegmentEncoder(ChainedHandler previous, int offset, int length) {
    super(previous);
    this.offset = (short) offset;
    this.length = (short) length;
  }

  @Override
  public void process(BitList bitArray, byte[] data) {
    for (int i = 0; i < length; i++) {
      // A header is written before byte 0. For lengths 32 to 62, a second header is written before
      // byte 31. For example, length 40 writes 31 and 31 at i 0, then 31 and 9 at i 31. Length 70
      // writes 31 and a 16-bit 39 once.
      if (i == 0 || (i == 31 && length <= 62)) {
        // Lengths above 62 are written in 16 bits offset by 31; shorter ones use 5-bit counts.
        bitArray.appendBits(31, 5);
        if (length > 62) {
          bitArray.appendBits(length - 31, 16);
        } else if (i == 0) {
          bitArray.appendBits(Math.min(length, 31), 5);
        } else {
          bitArray.appendBits(length - 31, 5);
        }
      }
      bitArray.appendBits(data[offset + i], 8);
    }
  }

  @Override
  public String toString() {
    // Prints an inclusive range; for example, offset 5 and length 3 print <5::7>.
    return "<" + offset + "::" + (offset + length - 1) + ">";
  }
}
