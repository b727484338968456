/*
 * Gives each thread its own value, created from the stored Supplier.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(androidx.emoji2.text.flatbuffer.a supplier) {
        this.supplier = supplier;
    }

    /**
     * Runs once per thread, on its first get or on the first get after remove.
     */
    @Override
    public final Object initialValue() {
        return this.supplier.get();
    }
}
