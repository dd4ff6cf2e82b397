package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class KotlinHelpersTest {

    @Test
    public void lazyValueInitializesOnceAndRetriesAfterAFailure() {
        int[] calls = {0};
        LazyValue<String> lazy = new LazyValue<>(() -> {
            if (++calls[0] == 1) {
                throw new IllegalStateException("first call fails");
            }
            return "value" + calls[0];
        }, null, 2, null);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(lazy.isInitialized());
        }
        assertEquals("value2", lazy.getValue());
        assertEquals("value2", lazy.getValue());
        assertEquals(2, calls[0]);
        assertTrue(lazy.isInitialized());
        assertEquals("value2", lazy.toString());
    }

    private static List<Integer> collect(RangeIterator iterator) {
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.nextInt());
        }
        return values;
    }

    @Test
    public void rangeIteratorStepsUpDownAndStaysEmpty() {
        assertEquals(List.of(1, 3, 5), collect(new RangeIterator(1, 5, 2)));
        assertEquals(List.of(5, 4, 3), collect(new RangeIterator(5, 3, -1)));
        assertEquals(List.of(), collect(new RangeIterator(5, 1, 1)));
        assertEquals(List.of(), collect(new RangeIterator(1, 5, -1)));
        RangeIterator single = new RangeIterator(7, 7, 1);
        assertEquals(Integer.valueOf(7), single.next());
        try {
            single.nextInt();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void mutableExtrasCopiesItsInitialExtrasAndSetsByKey() {
        CreationExtras.Key<String> name = new CreationExtras.Key<String>() { };
        CreationExtras.Key<Integer> count = new CreationExtras.Key<Integer>() { };
        MutableExtras initial = new MutableExtras();
        assertNull(initial.get(name));
        initial.set(name, "first");
        MutableExtras copy = new MutableExtras(initial);
        copy.set(count, 3);
        initial.set(name, "changed");
        assertEquals("first", copy.get(name));
        assertEquals(Integer.valueOf(3), copy.get(count));
        assertNull(initial.get(count));
    }
}
