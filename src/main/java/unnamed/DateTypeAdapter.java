/*
 * Converts between JSON strings and date values, with the behaviour chosen by kind. Kind 0 reads
 * and writes java.sql.Date using "MMM d, yyyy", and kind 1 reads and writes java.sql.Time using
 * "hh:mm:ss a". Kind 2 reads java.util.Date by trying a list of formats and then DateParser, and
 * it writes with the first entry of that list. Every use of a format object happens inside
 * synchronized(this), because DateFormat instances are not thread-safe and each adapter shares one
 * of them.
 */
package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class DateTypeAdapter extends ValueAdapter {

   public static final TypeAdapterFactory TIME_FACTORY = new TypeAdapterFactory(3);
   public static final TypeAdapterFactory TIMESTAMP_FACTORY = new TypeAdapterFactory(4);
   public static final TypeAdapterFactory DATE_FACTORY = new TypeAdapterFactory(1);
   public final int kind;
   /**
    * format holds a single SimpleDateFormat for kinds 0 and 1, or an ArrayList of DateFormat for
    * kind 2.
    */
   public final Object format;

   public DateTypeAdapter(int kind) {
      this.kind = kind;
      switch(kind) {
      case 1:
         this.format = new SimpleDateFormat("hh:mm:ss a");
         break;
      case 2:
         ArrayList formats = new ArrayList();
         this.format = formats;
         Locale locale = Locale.US;
         // Style 2 is DateFormat.MEDIUM for both date and time. The US-locale form goes in first,
         // so it is both the first format tried on reading and the only one used for writing.
         formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
         // The default-locale form is added only when that locale differs from US, which keeps the
         // same format out of the list twice.
         if(!Locale.getDefault().equals(locale)) {
            formats.add(DateFormat.getDateTimeInstance(2, 2));
         }

         if(PlatformVersion.major >= 9) {
            formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
         }
         break;
      default:
         this.format = new SimpleDateFormat("MMM d, yyyy");
      }

   }

   private final Object readDate(JsonReader2 reader) {
      Date date;
      synchronized(this) {
         // When peek returns 9, the token is taken with nextNull and the result is null, so no
         // parse is attempted.
         if(reader.peek() == 9) {
            reader.nextNull();
            date = null;
         } else {
            try {
               // The parsed java.util.Date is turned into its epoch milliseconds and wrapped as a
               // java.sql.Date. A ParseException is rethrown as DataParseException.
               long time = ((SimpleDateFormat)this.format).parse(reader.nextString()).getTime();
               date = new Date(time);
            } catch (ParseException e) {
               throw new DataParseException(e);
            }
         }
      }

      return date;
   }

   private final Object readTime(JsonReader2 reader) {
      Time time;
      synchronized(this) {
         if(reader.peek() == 9) {
            reader.nextNull();
            time = null;
         } else {
            try {
               java.util.Date date = ((SimpleDateFormat)this.format).parse(reader.nextString());
               time = new Time(date.getTime());
            } catch (ParseException e) {
               throw new DataParseException(e);
            }
         }
      }

      return time;
   }

   private final void writeDate(JsonWriter2 writer, Object value) throws IOException {
      Date date = (Date)value;
      synchronized(this) {
         writer.value(date == null ? null : ((SimpleDateFormat)this.format).format(date));
      }
   }

   private final void writeTime(JsonWriter2 writer, Object value) throws IOException {
      Time time = (Time)value;
      synchronized(this) {
         writer.value(time == null ? null : ((SimpleDateFormat)this.format).format(time));
      }
   }

   @Override
   public final Object readValue(JsonReader2 reader) {
      Object value;
      switch(this.kind) {
      case 0:
         value = this.readDate(reader);
         break;
      case 1:
         value = this.readTime(reader);
         break;
      default:
         if(reader.peek() == 9) {
            reader.nextNull();
            value = null;
         } else {
            String text = reader.nextString();
            synchronized(this) {
               // each configured format is tried first, then the position based parser
               for(DateFormat dateFormat : (ArrayList<DateFormat>)this.format) {
                  try {
                     // The first format that parses the text decides the result. A ParseException
                     // only moves on to the next format.
                     return dateFormat.parse(text);
                  } catch (ParseException ignored) {
                  }
               }

               try {
                  // When every list format fails, DateParser reads the text from position 0. Its
                  // failure is wrapped together with the text itself.
                  value = DateParser.parse(text, new ParsePosition(0));
               } catch (ParseException e) {
                  throw new DataParseException(text, e);
               }
            }
         }
      }

      return value;
   }

   @Override
   public final void writeValue(JsonWriter2 writer, Object value) throws IOException {
      switch(this.kind) {
      case 0:
         this.writeDate(writer, value);
         break;
      case 1:
         this.writeTime(writer, value);
         break;
      default:
         java.util.Date date = (java.util.Date)value;
         synchronized(this) {
            if(date == null) {
               writer.nullValue();
            } else {
               // Writing always uses the US medium format, so the output does not depend on the
               // device locale, and reading takes it back because that format is tried first.
               String text = ((DateFormat)((ArrayList)this.format).get(0)).format(date);
               writer.value(text);
            }
         }
      }

   }
}
