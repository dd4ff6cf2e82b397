package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The persistent store behind VpnSettings: a preferences file of its own.
 */
public class SettingsStore {
    private final SharedPreferences store;

    public SettingsStore(Context context) {
        store = context.getSharedPreferences("SettingsStore", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return store.edit();
    }
}
