/*
 * Immutable ItemBase that pairs a boolean flag with a text string.
 */
package unnamed;

public final class FlaggedText extends ItemBase {
   public final boolean flag;
   public final String text;

   public FlaggedText(boolean flag, String text) {
      this.flag = flag;
      this.text = text;
   }
}
