package rx.internal.util.unsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LinkedQueueTest {

    @Test
    public void mpscLosesAndDuplicatesNothingAcrossProducers() throws Exception {
        MpscLinkedQueue<Integer> queue = new MpscLinkedQueue<>();
        int producers = 4;
        int perProducer = 20000;
        List<Thread> threads = new ArrayList<>();
        for (int p = 0; p < producers; p++) {
            int base = p * perProducer;
            Thread thread = new Thread(() -> {
                for (int i = 0; i < perProducer; i++) {
                    queue.offer(base + i);
                }
            });
            threads.add(thread);
            thread.start();
        }
        Set<Integer> seen = new HashSet<>();
        int[] lastPerProducer = new int[producers];
        java.util.Arrays.fill(lastPerProducer, -1);
        while (seen.size() < producers * perProducer) {
            Integer value = queue.poll();
            if (value != null) {
                assertTrue("duplicate " + value, seen.add(value));
                int producer = value / perProducer;
                assertTrue("out of order within a producer", value % perProducer > lastPerProducer[producer]);
                lastPerProducer[producer] = value % perProducer;
            }
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertNull(queue.poll());
        assertTrue(queue.isEmpty());
        assertEquals(0, queue.size());
    }

    @Test
    public void spscKeepsOrder() {
        SpscLinkedQueue<String> queue = new SpscLinkedQueue<>();
        assertNull(queue.peek());
        queue.offer("a");
        queue.offer("b");
        queue.offer("c");
        assertEquals(3, queue.size());
        assertEquals("a", queue.peek());
        assertEquals("a", queue.poll());
        assertEquals("b", queue.poll());
        assertEquals("c", queue.poll());
        assertNull(queue.poll());
        assertTrue(queue.isEmpty());
    }

    @Test(expected = NullPointerException.class)
    public void nullElementsAreRefused() {
        new MpscLinkedQueue<String>().offer(null);
    }
}
