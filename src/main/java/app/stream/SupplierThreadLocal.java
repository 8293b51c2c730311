package app.stream;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.function.Supplier;

@SynthesizedClassV2(kind = 21, versionHash = "ea87655719898b9807d7a88878e9de051d12af172d2fab563c9881b5e404e7d4")
public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
    public final Supplier<T> initialValueSupplier;
    public SupplierThreadLocal(Supplier<T> initialValueSupplier) {
        this.initialValueSupplier = initialValueSupplier;
    }
    /**
     * Runs on a thread's first get() without a prior set(), so every thread receives its own
     * supplied value.
     */
    @Override protected T initialValue() {
        return this.initialValueSupplier.get();
    }
}
