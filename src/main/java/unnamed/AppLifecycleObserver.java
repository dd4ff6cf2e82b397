package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * An observer of the process lifecycle (ProcessLifecycleOwner).
 */
public interface AppLifecycleObserver extends LifecycleObserver {
}
