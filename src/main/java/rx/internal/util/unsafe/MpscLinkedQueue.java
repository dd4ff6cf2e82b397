/*
 * An unbounded linked queue that many threads may offer into while one thread polls. Producers
 * claim the tail by atomically swapping the shared producerNode, and only afterwards link the old
 * tail to the new node. A consumer can therefore briefly find a tail that has been swapped in but
 * not yet linked, and must spin until the link appears. The consumer alone moves consumerNode,
 * whose next node holds the head value. The constructor's stub node means the chain is never empty
 * of nodes.
 */
package rx.internal.util.unsafe;

import unnamed.QueueNode;

public final class MpscLinkedQueue<E> extends BaseLinkedQueue<E> {

	public MpscLinkedQueue() {
        QueueNode<E> stub = new QueueNode<>();
        xchgProducerNode(stub);
        consumerNode = stub;
    }

    @Override
    public boolean offer(E nextValue) {
        if (nextValue == null) {
            throw new NullPointerException("null elements not allowed");
        }
        QueueNode<E> nextNode = new QueueNode<>(nextValue);
        // The swap publishes the new tail before the next line links it, so the chain is briefly
        // broken; peek and poll handle that gap by spinning.
        QueueNode<E> prevProducerNode = xchgProducerNode(nextNode);
        prevProducerNode.setNext(nextNode);
        return true;
    }

    @Override
    public E peek() {
        QueueNode<E> _consumerNode = consumerNode;
        QueueNode<E> nextNode = _consumerNode.getNext();
        if (nextNode != null) {
            return nextNode.getValue();
        } else if (_consumerNode != lvProducerNode()) {
            // A producer has swapped in a node but not linked it yet; spin until it does.
            while ((nextNode = _consumerNode.getNext()) == null) {
                ;
            }
            return nextNode.getValue();
        }
        return null;
    }

    @Override
    public E poll() {
        QueueNode<E> currConsumerNode = lpConsumerNode();
        QueueNode<E> nextNode = currConsumerNode.getNext();
        if (nextNode != null) {
            // Clearing the value lets this node become the new consumer stub without keeping the
            // element reachable.
            E nextValue = nextNode.getAndClearValue();
            spConsumerNode(nextNode);
            return nextValue;
        } else if (currConsumerNode != lvProducerNode()){
            // A producer has swapped in a node but not linked it yet; spin until it does.
            while ((nextNode = currConsumerNode.getNext()) == null) {
                ;
            }
            E nextValue = nextNode.getAndClearValue();
            consumerNode = nextNode;
            return nextValue;
        }
        return null;
    }

    protected QueueNode<E> xchgProducerNode(QueueNode<E> node) {
        QueueNode<E> result;
        // Retries until no other producer changed producerNode between the read and the
        // compare-and-swap; the returned node is the tail this caller replaced.
        do {
            result = producerNode;
        } while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, BaseLinkedQueueProducerNodeRef.P_NODE_OFFSET,
                result, node));
        return result;
    }
	
}
