package unnamed;

import android.content.Context;

/**
 * Sets up AppState when the app starts.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        AppState.setInstance(new AppState(new AppState.Config()));
    }
}
