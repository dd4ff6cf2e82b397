package unnamed;

/**
 * Process-wide state that AppInitializer sets up when the app starts.
 */
public final class AppState {
    private static AppState instance;
    private final Config config;

    AppState(Config config) {
        this.config = config;
    }

    public static AppState getInstance() {
        return instance;
    }

    static void setInstance(AppState state) {
        instance = state;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The app's remote configuration (BaseVpnActivity's remoteConfig). Nothing in the app reads a
     * value from it yet, so it holds none.
     */
    public static final class Config {
    }
}
