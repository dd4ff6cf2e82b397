package unnamed;

/**
 * Type of the last parameter of the constructors that fill in default arguments; always null.
 */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
