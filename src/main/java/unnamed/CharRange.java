package unnamed;

/**
 * The characters from first to last, both included; empty when first is after last.
 */
public final class CharRange {
    private final char first;
    private final char last;

    public CharRange(char first, char last) {
        this.first = first;
        this.last = last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CharRange)) {
            return false;
        }
        CharRange other = (CharRange) obj;
        return (isEmpty() && other.isEmpty()) || (first == other.first && last == other.last);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
