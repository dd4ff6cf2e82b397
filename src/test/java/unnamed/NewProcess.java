package unnamed;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * What a new process gives a test. Robolectric creates a new Application for every test but keeps
 * the app's statics for the whole JVM, so VpnSettings' singleton would stay on the prefs of the
 * first test's Application. Tests that reach VpnSettings call settings() first.
 */
public final class NewProcess {
    private NewProcess() {
    }

    /**
     * Builds the settings singleton again over the current Application, as its onCreate does in a
     * new process.
     */
    public static void settings() throws ReflectiveOperationException {
        Field instance = VpnSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VpnSettings.getInstance(RuntimeEnvironment.getApplication());
    }
}
