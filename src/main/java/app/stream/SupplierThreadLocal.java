/*
 * A ThreadLocal that stores the supplier's result on each thread's first get, or on a get after
 * remove.
 */
package app.stream;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
    public final Supplier<T> initialValueSupplier;
    public SupplierThreadLocal(Supplier<T> initialValueSupplier) {
        this.initialValueSupplier = initialValueSupplier;
    }
    @Override protected T initialValue() {
        return this.initialValueSupplier.get();
    }
}
