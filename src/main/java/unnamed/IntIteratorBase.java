package unnamed;

import java.util.Iterator;

/**
 * An iterator over ints whose subclasses give nextInt(); next() boxes it.
 */
public abstract class IntIteratorBase implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return nextInt();
    }

    public abstract int nextInt();
}
