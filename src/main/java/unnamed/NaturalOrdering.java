/*
 * Guava Ordering that compares values with Comparable.compareTo and throws NullPointerException
 * for null arguments. readResolve keeps deserialized copies identical to INSTANCE.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends Ordering implements Serializable {

   public static final NaturalOrdering INSTANCE = new NaturalOrdering();

   private Object readResolve() {
      return INSTANCE;
   }

   // The reverse is Guava's own reverse natural ordering.
   @Override
   public Ordering reverse() {
      return Ordering.natural().reverse();
   }

   @Override
   public int compare(Object left, Object right) {
      // Arguments that do not implement Comparable throw ClassCastException here.
      Comparable leftValue = (Comparable) left;
      Comparable rightValue = (Comparable) right;
      Objects.requireNonNull(leftValue);
      Objects.requireNonNull(rightValue);
      return leftValue.compareTo(rightValue);
   }

   @Override
   public String toString() {
      return "Ordering.natural()";
   }
}
