package unnamed;

/**
 * Computes the value that a LazyValue holds.
 */
public interface Initializer<T> {
    T invoke();
}
