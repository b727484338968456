/*
 * Writes elements into a shared array in call order. Each invoke stores its non-null element at
 * the slot the shared MutableInt names, then advances that counter, so calls sharing one counter
 * fill consecutive slots.
 */
package unnamed;

public final class ArrayFiller implements BinaryInvoker {
    public final nj[] elements;
    public final MutableInt index;

    public ArrayFiller(nj[] elements, MutableInt intRef) {
        this.elements = elements;
        this.index = intRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f21 unit = (f21) obj;
        KeyedItem element = (KeyedItem) obj2;
        Preconditions2.checkNotNull(unit, "<unused var>");
        Preconditions2.checkNotNull(element, "element");
        MutableInt intRef = this.index;
        nj[] array = this.elements;
        // The counter advances before the store. With value 2, the element goes into slot 2 and
        // the counter becomes 3. A counter equal to the array length throws after it has already
        // been advanced.
        int position = intRef.value;
        intRef.value = position + 1;
        array[position] = element;
        return f21.a;
    }
}
