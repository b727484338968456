/*
 * Immutable key built from a string, a byte array and a Priority value. Equality and hashing read
 * all three fields and compare the array by content through Arrays, so two keys holding separate
 * copies of the same bytes match.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKeyWithBytes extends TransportContext {
   public final String key;
   public final byte[] data;
   public final Priority config;

   public CacheKeyWithBytes(String key, byte[] data, Priority config) {
      this.key = key;
      this.data = data;
      this.config = config;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         boolean result;
         if (other instanceof TransportContext) {
            TransportContext base = (TransportContext)other;
            String otherKey = ((CacheKeyWithBytes)base).key;
            if (this.key.equals(otherKey)) {
               byte[] otherData;
               // Both branches read the same field through a cast, so the array compared is the
               // other key's data either way.
               if (base instanceof CacheKeyWithBytes) {
                  otherData = ((CacheKeyWithBytes)((TransportContext)base)).data;
               } else {
                  otherData = ((CacheKeyWithBytes)base).data;
               }

               // Arrays.equals compares length and then each byte, so equal copies match where a
               // reference check would not.
               if (Arrays.equals(this.data, otherData)) {
                  CacheKeyWithBytes otherKeyWithBytes = (CacheKeyWithBytes)base;
                  if (this.config.equals(otherKeyWithBytes.config)) {
                     result = true;
                     return result;
                  }
               }
            }

            result = false;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Fields are folded in the order equals checks them, as ((keyHash ^ 1000003) * 1000003 ^
      // bytesHash) * 1000003 ^ configHash, so equal keys give equal hashes.
      return ((this.key.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.data)) * 1000003 ^ this.config.hashCode();
   }
}
