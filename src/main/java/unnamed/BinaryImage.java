/*
 * Immutable value for a loaded binary image: base address, size, name and an optional uuid. It has
 * value-based equality, hashing and a brace-delimited text form.
 */
package unnamed;

public final class BinaryImage extends BinaryImageBase {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final String uuid;

  public BinaryImage(long baseAddress, String name, String uuid, long size) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public final boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof BinaryImageBase)) {
      return false;
    } else {
      BinaryImageBase image = (BinaryImageBase)other;
      // The name must be non-null on this side because equals is called on it. The uuid may be
      // null, and two null uuids count as equal.
      if(this.baseAddress == ((BinaryImage)image).baseAddress && this.size == ((BinaryImage)image).size && this.name.equals(((BinaryImage)image).name)) {
        String otherUuid = ((BinaryImage)image).uuid;
        return this.uuid == null ? otherUuid == null : this.uuid.equals(otherUuid);
      } else {
        return false;
      }
    }
  }

  @Override
  public final int hashCode() {
    long baseAddress = this.baseAddress;
    // Folds the 64-bit address into 32 bits by XOR of its high and low halves.
    int baseHash = (int)(baseAddress ^ baseAddress >>> 32);
    long size = this.size;
    int nameHash = this.name.hashCode();
    int uuidHash;
    if(this.uuid == null) {
      uuidHash = 0;
    } else {
      uuidHash = this.uuid.hashCode();
    }

    // Chains the four field hashes by multiplying by 1000003 and XOR-ing, with 0 for a null uuid,
    // so images equal under equals get equal hashes.
    return (((baseHash ^ 1000003) * 1000003 ^ (int)(size >>> 32 ^ size)) * 1000003 ^ nameHash) * 1000003 ^ uuidHash;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("BinaryImage{baseAddress=");
    builder = builder.append(this.baseAddress);
    builder = builder.append(", size=");
    builder = builder.append(this.size);
    builder = builder.append(", name=");
    StringBuilder fields = builder.append(this.name);
    fields = fields.append(", uuid=");
    // DeliveryStatusMapper.finishFields is given the uuid and the closing brace to complete the
    // text.
    return DeliveryStatusMapper.finishFields(fields, this.uuid, "}");
  }
}
