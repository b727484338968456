package unnamed;

import java.util.Random;

public abstract class RandomBase extends kotlin.random.Random {
   public abstract Random getRandom();

   @Override
   public final int nextInt() {
      Random random = this.getRandom();
      return random.nextInt();
   }

   // takes the upper bitCount bits of a random int; a bit count of 0 yields 0
   @Override
   public final int nextBits(int bitCount) {
      // Example: a bitCount of 8 gives nextInt() >>> 24, a value from 0 to 255.
      return -bitCount >> 31 & this.getRandom().nextInt() >>> 32 - bitCount;
   }

   /**
    * Returns a value from 0 up to but not including bound; Random.nextInt rejects a bound that is
    * not positive.
    */
   public final int nextBounded(int bound) {
      Random random = this.getRandom();
      return random.nextInt(bound);
   }
}
