package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import supreme.tunnel.vpn.ph.HarliesApplication;

public final class NetworkInfoProvider {
    private NetworkInfoProvider() {
    }

    /**
     * The active network's type name (WIFI, MOBILE, ...), or NONE without one.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) HarliesApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
