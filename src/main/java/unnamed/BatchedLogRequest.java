/*
 * Value object holding a list of log requests, with equality, hashing and the string form all
 * delegated to that list, so two batches with equal element lists compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends BatchedLogRequestBase {
   public final List logRequests;

   public BatchedLogRequest(ArrayList logRequests) {
      this.logRequests = logRequests;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof BatchedLogRequestBase) {
         // The other object is cast to this class and only the two lists are compared.
         List otherRequests = ((BatchedLogRequest)((BatchedLogRequestBase)other)).logRequests;
         return this.logRequests.equals(otherRequests);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // An empty ArrayList hashes to 1, giving 1 ^ 1000003 = 1000002.
      return this.logRequests.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
   }
}
