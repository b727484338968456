/*
 * Percent-encoding helpers. Static bit tables mark which byte values may pass unescaped in each
 * URL part. encode writes a string's charset bytes as text using one of these tables, and decode
 * reverses %XX escapes and '+'. The two convertList methods join name/value lists into an
 * '&'-separated form string through encode with formChars. The static block fills the tables once,
 * and the other methods only read them.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.BitSet;
import java.util.List;

/**
 * Application/x-www-form-urlencoded
 */
public abstract class UrlEncoder{

    /**
     * Letters, digits and _ - . * ! ~ ' ( ), added in two stages in the static block.
     */
    public static final BitSet unreservedChars;

    /**
     * Punctuation characters: , ; : $ & + =
     */
    public static final BitSet reservedChars;

    /**
     * Union of unreservedChars and reservedChars.
     */
    public static final BitSet safeChars;


    /**
     * Alphanumerics and _ - . * only.
     */
    public static final BitSet formChars;

    /**
     * Union of queryChars and unreservedChars.
     */
    public static final BitSet fragmentChars;

    /**
     * Unreserved characters plus / ; : @ & = + $ ,.
     */
    public static final BitSet pathChars;

    /**
     * Punctuation only: ; / ? : @ & = + $ , [ ]; letters and digits are not in this set, so
     * encoding with it alone escapes them.
     */
    public static final BitSet queryChars;


    public static final char[] separators= {
            '&',';'
    };

    static{

        new String( separators );

        // Each set covers all 256 byte values, because encode tests masked bytes in the range 0 to
        // 255.
        unreservedChars=new BitSet(256);
        reservedChars=new BitSet(256);
        safeChars=new BitSet(256);

        pathChars=new BitSet(256);
        fragmentChars=new BitSet(256);
        queryChars=new BitSet(256);
        formChars=new BitSet(256);

        // ASCII codes 97-122, 65-90 and 48-57 are a-z, A-Z and 0-9.
        for(int i= 97;i<=122;++i){
            unreservedChars.set( i );
        }
        for(int i= 65;i<=90;++i){
            unreservedChars.set( i );
        }
        for(int i= 48;i<=57;++i){
            unreservedChars.set( i );
        }
        unreservedChars.set( '_' );
        unreservedChars.set( '-' );
        unreservedChars.set( '.' );
        unreservedChars.set( '*' );
        // Copied before the next five marks are added, so formChars keeps only the first group; if
        // this line moved down, ! ~ ' ( ) would pass unescaped in form values.
        formChars.or( unreservedChars );
        unreservedChars.set( '!' );
        unreservedChars.set( '~' );
        unreservedChars.set( '\'' );
        unreservedChars.set( '(' );
        unreservedChars.set( ')' );
        reservedChars.set( ',' );
        reservedChars.set( ';' );
        reservedChars.set( ':' );
        reservedChars.set( '$' );
        reservedChars.set( '&' );
        reservedChars.set( '+' );
        reservedChars.set( '=' );
        safeChars.or( unreservedChars );
        safeChars.or( reservedChars );
        pathChars.or( unreservedChars );
        pathChars.set( '/' );
        pathChars.set( ';' );
        pathChars.set( ':' );
        pathChars.set( '@' );
        pathChars.set( '&' );
        pathChars.set( '=' );
        pathChars.set( '+' );
        pathChars.set( '$' );
        pathChars.set( ',' );
        queryChars.set( ';' );
        queryChars.set( '/' );
        queryChars.set( '?' );
        queryChars.set( ':' );
        queryChars.set( '@' );
        queryChars.set( '&' );
        queryChars.set( '=' );
        queryChars.set( '+' );
        queryChars.set( '$' );
        queryChars.set( ',' );
        queryChars.set( '[' );
        queryChars.set( ']' );
        fragmentChars.or( queryChars );
        fragmentChars.or( unreservedChars );
    }

    public static String decode(
            String content,
            Charset charSet
    ) {
        // Null content returns null; a null charset falls back to xh.a.
        if(null==content){
            return null;
        }
        if(null==charSet){
            charSet=xh.a;
        }

        // One byte per input char is enough: plain chars and valid escapes keep or shrink the
        // length, and an invalid escape writes three bytes for its three chars.
        ByteBuffer result=ByteBuffer.allocate( content.length() );

        CharBuffer buffer=CharBuffer.wrap( content );

        while(buffer.hasRemaining()){
            char c=buffer.get();
            int digit0;
            // A '%' with fewer than two chars left is not treated as an escape and is copied as is
            // through the else branch.
            if('%'==c && buffer.remaining()>=2){
                char n3=buffer.get();
                char n4=buffer.get();
                digit0=Character.digit( (char)n3, (int)('\u0010') );
                int digit1=Character.digit( (char)n4, (int)('\u0010') );
                // An invalid escape such as "%zz" is kept exactly as its three original chars.
                if(-1==digit0 || -1==digit1){
                    result.put( (byte)37 );
                    result.put( (byte)n3 );
                    result.put( (byte)n4 );
                    continue;
                }

                // Example: "%e9" gives 14 << 4 = 224, plus 9 = 233, stored as byte 0xE9.
                digit0=digit0<<4;
                byte tw=(byte)(digit0+digit1);
                result.put( tw );
            }else{
                // '+' decodes to a space (byte 32), so "a+b%2B" becomes "a b+".
                if('+'==c){
                    result.put( (byte)32 );
                    continue;
                }

                // A plain char is stored as its low 8 bits.
                result.put( (byte)c );
            }

        }
        ((Buffer)result).flip();
        ByteBuffer byteBuffer=result;

        CharBuffer str=charSet.decode( (ByteBuffer)byteBuffer);
        return str.toString();

    }

    /**
     * Encodes each pair with formChars, turning spaces into '+', and joins pairs with '&'; a pair
     * whose value is null is written as the name alone. Example: ("q", "a b") and ("flag", null)
     * give "q=a+b&flag".
     */
    public static String convertList(
            String charsetName,
            List parameters
    ) {

        StringBuilder builder= new StringBuilder( );

        for(sa next:(List<sa>)parameters) {

            String name= next.c;
            BitSet charsets= formChars;
            String encodedValue= null;
            String encodedName;

            if (null!=name){
                // The charset is looked up by name for each non-null name and value; an unknown
                // name throws from Charset.forName.
                if(null!=charsetName){
                    encodedName= UrlEncoder.encode( name, Charset.forName( charsetName ), charsets, true );
                }else{
                    encodedName= UrlEncoder.encode( name, xh.a, charsets, true );
                }
            }else{
                encodedName= null;
            }

            String value = next.d;

            if (null!=value){
                if(null!=charsetName){
                    encodedValue = UrlEncoder.encode( value, Charset.forName( charsetName ), charsets, true );
                }else{
                    encodedValue = UrlEncoder.encode( value, xh.a, charsets, true );
                }
            }

            if (builder.length() > 0) {
                builder.append( '&' );
            }
            builder.append( encodedName );
            if (null!=encodedValue) {
                builder.append(  "=" );
                builder.append( encodedValue );
            }
        }

        return builder.toString();

    }


    /**
     * Produces the same output as the charset-name variant but takes a Charset directly; a null
     * Charset falls back to xh.a.
     */
    public static String convertList(
            List parameters,
            Charset encoding
    ) {

        StringBuilder builder= new StringBuilder( );

        for(sa next:(List<sa>)parameters) {
            String name= next.c;
            BitSet charsets= formChars;
            String encodedName= null==name?null:UrlEncoder.encode( name, null!=encoding?encoding:xh.a, charsets, true );
            // The name variable is reused to hold the raw value before it is encoded.
            name= next.d;
            String value= null==name?null: UrlEncoder.encode( name, null!=encoding?
                    encoding:
                    xh.a, charsets, true );

            if (builder.length() > 0) {
                builder.append( '&' );
            }
            builder.append( encodedName );

            if (null!=value) {
                builder.append(  "=" );
                builder.append( value );
            }
        }

        return builder.toString();

    }

    public static String encode(
            String content,
            Charset encoding,
            BitSet charSet,
            boolean blank
    ) {
        // Null content gives null; encoding must not be null, because encode calls it directly.
        if(null==content){
            return null;
        }else{
            StringBuilder builder = new StringBuilder();
            ByteBuffer bytes= encoding.encode( content );

            while(bytes.hasRemaining()) {
                byte b= bytes.get();
                // Masking turns the signed byte into 0 to 255, the index range of the bit tables.
                int int0= (255&(int)b);
                if(charSet.get( int0 )){
                    builder.append( (char)int0 );
                }else if(blank&& 32==int0){
                    builder.append( '+' );
                }else{
                    builder.append( "%" );
                    // Both nibbles are written as uppercase hex; for example, "a b/é" in UTF-8
                    // with formChars and blank true gives "a+b%2F%C3%A9".
                    char ch0= Character.forDigit( int0>>4 & 15, (int)16 );
                    char ch1= Character.forDigit( b & 15, (int)16 );
                    builder.append( Character.toUpperCase( ch0 ) );
                    builder.append( Character.toUpperCase( ch1 ) );
                }
            }
            return builder.toString();
        }
    }
}
