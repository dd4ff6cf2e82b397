package rx.internal.util.unsafe;

import java.util.AbstractQueue;

import unnamed.QueueNode;

/**
 * Holds the producer end of a linked queue and the field offset that MpscLinkedQueue swaps it
 * through.
 */
abstract class BaseLinkedQueueProducerNodeRef<E> extends AbstractQueue<E> {
    protected static final long P_NODE_OFFSET =
            UnsafeAccess.addressOf(BaseLinkedQueueProducerNodeRef.class, "producerNode");

    protected volatile QueueNode<E> producerNode;

    protected final void spProducerNode(QueueNode<E> node) {
        producerNode = node;
    }

    protected final QueueNode<E> lvProducerNode() {
        return producerNode;
    }
}
