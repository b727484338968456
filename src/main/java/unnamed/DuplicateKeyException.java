/*
 * Holds a key and the two values that collided on it, and builds the IllegalArgumentException to
 * throw when asked; the class itself does not extend Throwable.
 */
package unnamed;

public final class DuplicateKeyException {

    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public
    DuplicateKeyException(
            Object key,
            Object firstValue,
            Object secondValue
    ) {
        super();
        this.key= key;
        this.firstValue= firstValue;
        this.secondValue= secondValue;
    }

    /**
     * For key "a" with values 1 and 2, the message reads "Multiple entries with same key: a=1 and
     * a=2".
     */
    public final IllegalArgumentException duplicateKeyError(){
        return new IllegalArgumentException(
                "Multiple entries with same key: "+
                this.key+
                '='+
                this.firstValue+
                " and "+
                this.key+
                '='+
                this.secondValue );
    }

}
