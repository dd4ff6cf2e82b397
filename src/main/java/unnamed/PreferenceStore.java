package unnamed;

import android.content.Context;

import supreme.tunnel.vpn.ph.HarliesApplication;

/**
 * One server list as the app stores it: JSON text under its key in the app's prefs, an empty
 * list until one is stored.
 */
public class PreferenceStore {
    private final String key;

    public PreferenceStore(Context context, String key) {
        this.key = key;
    }

    public String getValue() {
        return HarliesApplication.getPrefs().getString(key, "[]");
    }
}
