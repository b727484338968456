/*
 * Turns each comparison into one of three shared yf results through ofComparison. A negative
 * result maps to yf.b, a positive one to yf.c, and zero to yf.a.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonResultOrdering extends yf {

   // true orders before false
   @Override
   public final yf d(final boolean b, final boolean b2) {
      // d(true, false) gives -1, so the result is yf.b.
      return ofComparison(b2 == b ? 0 : b2 ? 1 : -1);
   }

   @Override
   public final yf a(final int x, final int y) {
      // Compares instead of subtracting, so x = Integer.MIN_VALUE and y = 1 still gives -1 rather
      // than an overflowed positive.
      int p = 0;
      if (x < y) p = -1;
      else {
         p = (x > y ? 1 : 0);
      }
      return ofComparison(p);
   }

   @Override
   public final yf b(final Object o, final Object o2, final Comparator comparator) {
      return ofComparison(comparator.compare(o, o2));
   }

   // false orders before true
   @Override
   public final yf c(final boolean b, final boolean b2) {
      return ofComparison(b == b2 ? 0 : b ? 1 : -1);
   }

   @Override
   public final int e() {
      return 0;
   }

   public static yf ofComparison(final int n) {
      if (n < 0) {
         return yf.b;
      }
      if (n > 0) {
         return yf.c;
      }
      return yf.a;
   }
}
