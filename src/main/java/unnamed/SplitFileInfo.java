/*
 * Value object pairing a split file with its split id. A null splitId is rejected when the object
 * is built. Equality and hashing both use the two fields.
 */
package unnamed;

import java.io.File;

public final class SplitFileInfo {

   public final File splitFile;
   public final String splitId;


   public SplitFileInfo(File splitFile, String splitId) {
      this.splitFile = splitFile;
      if (splitId == null) {
         throw new NullPointerException("Null splitId");
      }
      this.splitId = splitId;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SplitFileInfo)) {
         return false;
      } else {
         SplitFileInfo info = (SplitFileInfo)other;
         return this.splitFile.equals(info.splitFile) && this.splitId.equals(info.splitId);
      }
   }

   @Override
   public int hashCode() {
      // Mixes the file hash and the id hash with the multiplier 1000003, so equal objects get
      // equal hashes.
      return (this.splitFile.hashCode() ^ 1000003) * 1000003 ^ this.splitId.hashCode();
   }

   @Override
   public String toString() {
      // Builds text such as "SplitFileInfo{splitFile=<path>, splitId=<id>}" from the two fields.
      return AztecEncoder.appendPart(AztecEncoder.concatParts("SplitFileInfo{splitFile=", this.splitFile.toString(), ", splitId="), this.splitId, "}");
   }
}
