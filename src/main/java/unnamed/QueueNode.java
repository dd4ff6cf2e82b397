package unnamed;

/**
 * One node of a linked queue: a value and the link to the next node. The link is volatile, so a
 * node linked by one thread is seen by another.
 */
public final class QueueNode<E> {
    private E value;
    private volatile QueueNode<E> next;

    public QueueNode() {
    }

    public QueueNode(E value) {
        this.value = value;
    }

    public E getValue() {
        return value;
    }

    public E getAndClearValue() {
        E current = value;
        value = null;
        return current;
    }

    public QueueNode<E> getNext() {
        return next;
    }

    public void setNext(QueueNode<E> next) {
        this.next = next;
    }
}
