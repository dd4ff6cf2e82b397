package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values keyed by Key, handed to whatever creates an object.
 */
public abstract class CreationExtras {
    private final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public final Map<Key<?>, Object> getMap() {
        return map;
    }

    public abstract <T> T get(Key<T> key);

    public interface Key<T> {
    }

    /**
     * Holds no values.
     */
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public <T> T get(Key<T> key) {
            return null;
        }
    }
}
