/*
 * Immutable value pairing an int-coded status with the wait before the next request. Equals,
 * hashCode and toString all read the status through EnumCompat.
 */
package unnamed;

public final class BackendResponse {

   public final int status;
   public final long nextRequestWaitMillis;

   public BackendResponse(int status, long nextRequestWaitMillis) {
      // Zero stands for a missing status and is rejected with a NullPointerException, so every
      // instance holds a non-zero status.
      if (status != 0) {
         this.status = status;
         this.nextRequestWaitMillis = nextRequestWaitMillis;
      } else {
         throw new NullPointerException("Null status");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (other instanceof BackendResponse) {
         BackendResponse that = (BackendResponse)other;
         // Two responses are equal only when both the status and the wait time match.
         if (EnumCompat.areEqual(this.status, that.status)) {
            if (this.nextRequestWaitMillis == that.nextRequestWaitMillis) {
               return result;
            }
         }

         result = false;
         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int statusHash = EnumCompat.ordinal(this.status);
      long waitMillis = this.nextRequestWaitMillis;
      // The wait time is folded to 32 bits by XORing its high and low halves. For 5 ms the high
      // half is 0, so the fold gives 5.
      return (statusHash ^ 1000003) * 1000003 ^ (int)(waitMillis >>> 32 ^ waitMillis);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BackendResponse{status=");
      builder.append(EnumCompat.name(this.status));
      builder.append(", nextRequestWaitMillis=");
      builder.append(this.nextRequestWaitMillis);
      builder.append("}");
      return builder.toString();
   }
}
