package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class RangeIterator extends IntIterator {
    private final int step;
    private final int finalElement;
    private boolean hasNext;
    private int next;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean notEmpty = step > 0 ? first <= last : first >= last;
        this.hasNext = notEmpty;
        this.next = notEmpty ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int current = this.next;
        if (current == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = current + this.step;
        }
        return current;
    }
}
