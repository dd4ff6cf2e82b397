package unnamed;

/**
 * Marks a LazyValue whose value has not been computed yet.
 */
public enum UninitializedValue {
    UNINITIALIZED
}
