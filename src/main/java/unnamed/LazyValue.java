/*
 * Computes a value at most once, on first demand, and caches it behind Kotlin's Lazy interface.
 * getValue reads the volatile cache without locking and synchronizes on the lock only while the
 * UNINITIALIZED_VALUE sentinel is still there. It then re-checks, so concurrent callers run the
 * initializer once between them, and the initializer is cleared afterwards.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class LazyValue<T> implements Lazy<T>, Serializable {
    @Nullable private Function0<? extends T> initializer;
    /**
     * Holds the sentinel until the first successful getValue; volatile so a value written inside
     * the lock is seen by the unlocked fast-path read.
     */
    @Nullable private volatile Object cachedValue;
    @NotNull private final Object lock;

    public LazyValue(@NotNull Function0<? extends T> initializer, @Nullable Object lock) {
        this.initializer = initializer;
        this.cachedValue = UNINITIALIZED_VALUE.INSTANCE;
        // With no lock given, the instance itself is the monitor.
        this.lock = lock == null ? this : lock;
    }

    // Default-argument variant: bit 2 of the mask means no lock was passed
    public LazyValue(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public boolean isInitialized() {
        return this.cachedValue != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object value = this.cachedValue;
        if (value != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) value;
        } else {
            synchronized (this.lock) {
                Object current = this.cachedValue;
                // Re-checked under the lock because another thread may have stored the value after
                // the unlocked read; if invoke throws, the sentinel stays and the next call
                // retries.
                if (current == UNINITIALIZED_VALUE.INSTANCE) {
                    current = this.initializer.invoke();
                    this.cachedValue = current;
                    this.initializer = null;
                }
                return (T) current;
            }
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Reading the value only after isInitialized() returns true keeps toString from
        // triggering initialization.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
