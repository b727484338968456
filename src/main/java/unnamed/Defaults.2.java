/*
 * Holds a zero constant, and loading the class calls getClassLoader once and discards the result.
 */
package unnamed;

public abstract class Defaults {
   public static final int NONE = 0;

   static {
      Defaults.class.getClassLoader();
   }
}
