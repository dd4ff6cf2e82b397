package unnamed;

/**
 * A value computed on first use: a() tells whether it has been computed, getValue() computes it
 * when it has not.
 */
public interface sp<T> {
    boolean a();

    T getValue();
}
