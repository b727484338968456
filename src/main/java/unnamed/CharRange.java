package unnamed;

public final class CharRange extends md {

   static {
      new CharRange('\u0001', '\u0000');
   }

   public CharRange(char start, char endInclusive) {
      super(start, endInclusive);
   }

   @Override
   public boolean equals(Object other) {
      if(other instanceof CharRange) {
         if(n50.s(this.c, this.d) > 0 && n50.s(((CharRange)other).c, ((CharRange)other).d) > 0) {
            return true;
         }

         if(this.c == ((CharRange)other).c && this.d == ((CharRange)other).d) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return n50.s(this.c, this.d) > 0?-1:this.c * 31 + this.d;
   }

   @Override
   public String toString() {
      return this.c + ".." + this.d;
   }
}
