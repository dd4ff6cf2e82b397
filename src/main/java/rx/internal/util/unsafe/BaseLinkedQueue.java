package rx.internal.util.unsafe;

import java.util.Iterator;

import unnamed.QueueNode;

/**
 * A linked queue whose consumerNode is a stub with its value taken: the elements are the nodes
 * after it, up to producerNode. Subclasses give offer, poll and peek.
 */
abstract class BaseLinkedQueue<E> extends BaseLinkedQueueProducerNodeRef<E> {
    protected QueueNode<E> consumerNode;

    protected final void spConsumerNode(QueueNode<E> node) {
        consumerNode = node;
    }

    protected final QueueNode<E> lpConsumerNode() {
        return consumerNode;
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    /**
     * Counts the linked nodes from the consumer end; exact only while no other thread changes
     * the queue.
     */
    @Override
    public final int size() {
        QueueNode<E> chaser = lpConsumerNode();
        QueueNode<E> producer = lvProducerNode();
        int size = 0;
        while (chaser != producer && size < Integer.MAX_VALUE) {
            QueueNode<E> next;
            while ((next = chaser.getNext()) == null) {
                // a producer has swapped in a node but not linked it yet
            }
            chaser = next;
            size++;
        }
        return size;
    }

    @Override
    public final boolean isEmpty() {
        return lpConsumerNode() == lvProducerNode();
    }
}
