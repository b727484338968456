package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class JsonWriter3 {
   public static final Charset UTF8 = Charset.forName("UTF-8");
   public int position;
   public OutputStream out;
   public final ScratchBuffer scratch;
   public byte[] buffer;

   public JsonWriter3() {
      byte[] initial = new byte[4096];
      this.scratch = new ScratchBuffer();
      this.buffer = initial;
   }

   // Flushes to the target stream if there is one, otherwise grows the buffer
   public void ensureCapacity(int length, int needed) {
      OutputStream target = this.out;
      if (target != null) {
         try {
            target.write(this.buffer, 0, length);
         } catch (IOException e) {
            throw new CancelHandle("Unable to write to target stream.", e);
         }

         this.position = 0;
         byte[] current = this.buffer;
         if (needed > current.length) {
            this.buffer = Arrays.copyOf(current, current.length / 2 + current.length + needed);
         }
      } else {
         byte[] current = this.buffer;
         this.buffer = Arrays.copyOf(current, current.length / 2 + current.length + needed);
      }
   }

   public byte[] reserve(int size) {
      if (this.position + size >= this.buffer.length) {
         this.ensureCapacity(this.position, size);
      }

      return this.buffer;
   }

   public void writeRaw(String text) {
      int length = text.length();
      if (this.position + length >= this.buffer.length) {
         this.ensureCapacity(this.position, length);
      }

      text.getBytes(0, length, this.buffer, this.position);
      this.position += length;
   }

   public void writeByte(byte value) {
      if (this.position == this.buffer.length) {
         this.ensureCapacity(this.position, 0);
      }

      byte[] buf = this.buffer;
      int index = this.position++;
      buf[index] = value;
   }

   public void writeNull() {
      if (this.position + 4 >= this.buffer.length) {
         this.ensureCapacity(this.position, 0);
      }

      int start = this.position;
      byte[] buf = this.buffer;
      buf[start] = 110;
      buf[start + 1] = 117;
      buf[start + 2] = 108;
      buf[start + 3] = 108;
      this.position = start + 4;
   }

   // Writes the rest of the string with JSON escaping and UTF-8 encoding, then the closing quote
   public void writeEscapedChars(int index, int pos, int end, CharSequence text) {
      byte[] buf = this.buffer;

      for(; index < end; ++index) {
         char ch = text.charAt(index);
         if (ch == '"') {
            buf[pos] = 92;
            buf[pos + 1] = 34;
            pos += 2;
         } else if (ch == '\\') {
            buf[pos] = 92;
            buf[pos + 1] = 92;
            pos += 2;
         } else if (ch < 32) {
            if (ch == '\b') {
               buf[pos] = 92;
               buf[pos + 1] = 98;
               pos += 2;
            } else if (ch == '\t') {
               buf[pos] = 92;
               buf[pos + 1] = 116;
               pos += 2;
            } else if (ch == '\n') {
               buf[pos] = 92;
               buf[pos + 1] = 110;
               pos += 2;
            } else if (ch == '\f') {
               buf[pos] = 92;
               buf[pos + 1] = 102;
               pos += 2;
            } else if (ch == '\r') {
               buf[pos] = 92;
               buf[pos + 1] = 114;
               pos += 2;
            } else {
               buf[pos] = 92;
               buf[pos + 1] = 117;
               buf[pos + 2] = 48;
               buf[pos + 3] = 48;
               switch(ch) {
               case '\u0000':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 48;
                  break;
               case '\u0001':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 49;
                  break;
               case '\u0002':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 50;
                  break;
               case '\u0003':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 51;
                  break;
               case '\u0004':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 52;
                  break;
               case '\u0005':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 53;
                  break;
               case '\u0006':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 54;
                  break;
               case '\u0007':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 55;
                  break;
               case '\u000b':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 66;
                  break;
               case '\u000e':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 69;
                  break;
               case '\u000f':
                  buf[pos + 4] = 48;
                  buf[pos + 5] = 70;
                  break;
               case '\u0010':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 48;
                  break;
               case '\u0011':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 49;
                  break;
               case '\u0012':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 50;
                  break;
               case '\u0013':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 51;
                  break;
               case '\u0014':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 52;
                  break;
               case '\u0015':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 53;
                  break;
               case '\u0016':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 54;
                  break;
               case '\u0017':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 55;
                  break;
               case '\u0018':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 56;
                  break;
               case '\u0019':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 57;
                  break;
               case '\u001a':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 65;
                  break;
               case '\u001b':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 66;
                  break;
               case '\u001c':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 67;
                  break;
               case '\u001d':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 68;
                  break;
               case '\u001e':
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 69;
                  break;
               default:
                  buf[pos + 4] = 49;
                  buf[pos + 5] = 70;
               }

               pos += 6;
            }
         } else if (ch < 127) {
            buf[pos] = (byte)ch;
            ++pos;
         } else {
            int codePoint = Character.codePointAt(text, index);
            if (Character.isSupplementaryCodePoint(codePoint)) {
               ++index;
            }

            if (codePoint == 127) {
               buf[pos] = (byte)codePoint;
               ++pos;
            } else if (codePoint <= 2047) {
               buf[pos] = (byte)(192 | codePoint >> 6 & 31);
               buf[pos + 1] = (byte)(128 | codePoint & 63);
               pos += 2;
            } else if (codePoint >= 55296 && (codePoint <= 57343 || codePoint > 65535)) {
               if (codePoint < 65536 || codePoint > 1114111) {
                  throw new CancelHandle("Unknown unicode codepoint in string! " + Integer.toHexString(codePoint));
               }

               buf[pos] = (byte)(240 | codePoint >> 18 & 7);
               buf[pos + 1] = (byte)(128 | codePoint >> 12 & 63);
               buf[pos + 2] = (byte)(128 | codePoint >> 6 & 63);
               buf[pos + 3] = (byte)(128 | codePoint & 63);
               pos += 4;
            } else {
               buf[pos] = (byte)(224 | codePoint >> 12 & 15);
               buf[pos + 1] = (byte)(128 | codePoint >> 6 & 63);
               buf[pos + 2] = (byte)(128 | codePoint & 63);
               pos += 3;
            }
         }
      }

      buf[pos] = 34;
      this.position = pos + 1;
   }

   public void writeQuotedString(String text) {
      int length = text.length();
      if (this.position + (length << 2) + (length << 1) + 2 >= this.buffer.length) {
         this.ensureCapacity(this.position, (length << 2) + (length << 1) + 2);
      }

      byte[] buf = this.buffer;
      int start = this.position;
      buf[start] = 34;
      int pos = start + 1;
      int index = 0;

      while(index < length) {
         char ch = text.charAt(index);
         if (ch <= 31 || ch == '"' || ch == '\\' || ch >= 126) {
            this.writeEscapedChars(index, pos, length, text);
            return;
         }

         buf[pos] = (byte)ch;
         ++index;
         ++pos;
      }

      buf[pos] = 34;
      this.position = pos + 1;
   }

   @Override
   public String toString() {
      return new String(this.buffer, 0, this.position, UTF8);
   }
}
