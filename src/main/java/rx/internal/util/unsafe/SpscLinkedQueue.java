/*
 * An unbounded linked queue for one producer thread and one consumer thread, using plain field
 * writes. offer links a node after producerNode and advances it; poll takes the value after
 * consumerNode and advances it. Both start on the same empty node, so the queue is empty exactly
 * when consumerNode has no next.
 */
package rx.internal.util.unsafe;

import unnamed.QueueNode;

public final class SpscLinkedQueue<E> extends BaseLinkedQueue<E> {
	
    public SpscLinkedQueue() {
        spProducerNode(new QueueNode<E>());
        spConsumerNode(producerNode);
        consumerNode.setNext(null);
    }

    @Override
    public boolean offer(E nextValue) {
        if (nextValue == null) {
            throw new NullPointerException("null elements not allowed");
        }
        QueueNode<E> nextNode = new QueueNode<E>(nextValue);
        producerNode.setNext(nextNode);
        producerNode = nextNode;
        return true;
    }

    @Override
    public E peek() {
        QueueNode<E> nextNode = consumerNode.getNext();
        if (nextNode != null) {
            return nextNode.getValue();
        }
        return null;
    }

    @Override
    public E poll() {
        QueueNode<E> nextNode = consumerNode.getNext();
        if (nextNode != null) {
            E nextValue = nextNode.getAndClearValue();
            consumerNode = nextNode;
            return nextValue;
        }
        return null;
    }

}
