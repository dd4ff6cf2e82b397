package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Thread-safe lazy holder using double-checked locking. The volatile read lets callers skip the
 * lock once a value is set.
 */
final class LazyValue<T> implements sp<T>, Serializable {
    @Nullable private Initializer<? extends T> initializer;
    @Nullable private volatile Object cachedValue;
    @NotNull private final Object lock;

    public LazyValue(@NotNull Initializer<? extends T> initializer, @Nullable Object lock) {
        this.initializer = initializer;
        this.cachedValue = UninitializedValue.UNINITIALIZED;
        this.lock = lock == null ? this : lock;
    }

    // Default-argument variant: bit 2 of the mask means no lock was passed
    public LazyValue(Initializer initializer, Object lock, int mask, DefaultMarker marker) {
        this(initializer, (mask & 2) != 0 ? (Object)null : lock);
    }

    @Override
    public boolean a() {
        return this.cachedValue != UninitializedValue.UNINITIALIZED;
    }

    @Override
    public T getValue() {
        Object value = this.cachedValue;
        if (value != UninitializedValue.UNINITIALIZED) {
            return (T) value;
        } else {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                Object current = this.cachedValue;
                if (current == UninitializedValue.UNINITIALIZED) {
                    Initializer<? extends T> init = this.initializer;
                    current = init.invoke();
                    this.cachedValue = current;
                    // Dropping the initializer releases what it captured. If invoke throws, the
                    // value stays uninitialized and the next call retries.
                    this.initializer = (Initializer)null;
                }
                return (T) current;
            }
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Reading the value only after a() returns true keeps toString from triggering
        // initialization.
        return this.a() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
