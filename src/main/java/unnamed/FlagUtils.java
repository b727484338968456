/*
 * Bit helpers that combine ints with OR or mask out the low three bits or bit 32.
 */
package unnamed;

public abstract class FlagUtils {
   public static int combineFlags(int first, int second, int third) {
      return first | second | third;
   }

   public static int toFlags(int value) {
      return combineFlags(value, 0, 0);
   }

   public static int getTypeMask(int value) {
      // Keeps bits 0 to 2, so 13 & 7 = 5.
      return value & 7;
   }

   public static int getFlagBit(int value) {
      return value & 32;
   }
}
