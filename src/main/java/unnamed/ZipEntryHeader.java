/*
 * Immutable description of one ZIP entry: name, size, compression method, partial and
 * end-of-archive flags, and raw header bytes. Equality, hashing and the text form cover all six
 * fields. The byte array is compared, hashed and printed by content rather than by reference.
 */
package unnamed;

import java.util.Arrays;

public final class ZipEntryHeader {
  public final String name;
  public final long size;
  public final int compressionMethod;
  public final boolean isPartial;
  public final boolean isEndOfArchive;
  /**
   * Stored as given without a copy, so later writes through the caller's reference change what
   * equals and hashCode see.
   */
  public final byte[] headerBytes;

  public ZipEntryHeader(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.isPartial = isPartial;
    this.isEndOfArchive = isEndOfArchive;
    this.headerBytes = headerBytes;
  }

  @Override
  public final boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof ZipEntryHeader)) {
      return false;
    } else {
      ZipEntryHeader header = (ZipEntryHeader)other;
      // A null name equals only another null name.
      if(this.name == null) {
        if(header.name != null) {
          return false;
        }
      } else if(!this.name.equals(header.name)) {
        return false;
      }

      if(this.size != header.size) {
        return false;
      } else if(this.compressionMethod != header.compressionMethod) {
        return false;
      } else if(this.isPartial != header.isPartial) {
        return false;
      } else if(this.isEndOfArchive != header.isEndOfArchive) {
        return false;
      } else if(!Arrays.equals(this.headerBytes, header.headerBytes)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    int nameHash;
    if(this.name == null) {
      nameHash = 0;
    } else {
      nameHash = this.name.hashCode();
    }

    // 1231 and 1237 are the hashes Boolean.hashCode gives for true and false.
    boolean flag = this.isPartial;
    int partialHash;
    if(flag) {
      partialHash = 1231;
    } else {
      partialHash = 1237;
    }

    flag = this.isEndOfArchive;
    int endHash;
    if(flag) {
      endHash = 1231;
    } else {
      endHash = 1237;
    }

    // Folds each field into the 1000003 chain in the order equals checks them. Arrays.hashCode
    // gives 0 for a null array, which matches Arrays.equals treating nulls as equal.
    return (((((nameHash ^ 1000003) * 1000003 ^ (int)(this.size ^ this.size >>> 32)) * 1000003 ^ this.compressionMethod) * 1000003 ^ partialHash) * 1000003 ^ endHash) * 1000003 ^ Arrays.hashCode(this.headerBytes);
  }

  @Override
  public final String toString() {
    // Renders the contents, such as [1, 2], and a null array as null.
    String bytesText = Arrays.toString(this.headerBytes);
    // The text is labeled ZipEntry rather than with the class name.
    StringBuilder builder = new StringBuilder("ZipEntry{name=");
    builder = builder.append(this.name);
    builder = builder.append(", size=");
    builder = builder.append(this.size);
    builder = builder.append(", compressionMethod=");
    builder = builder.append(this.compressionMethod);
    builder = builder.append(", isPartial=");
    builder = builder.append(this.isPartial);
    builder = builder.append(", isEndOfArchive=");
    builder = builder.append(this.isEndOfArchive);
    builder = builder.append(", headerBytes=");
    builder = builder.append(bytesText);
    return builder.append("}").toString();
  }
}
