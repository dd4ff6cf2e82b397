package net.openvpn.openvpn;

import android.content.SharedPreferences;

/**
 * Stand-in for the OpenVPN client's preference helper, which no registry serves: writes over the
 * SharedPreferences it is given.
 */
public class PrefUtil {
    private final SharedPreferences prefs;

    public PrefUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void set_boolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void set_string(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
