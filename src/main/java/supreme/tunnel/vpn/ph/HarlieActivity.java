package supreme.tunnel.vpn.ph;

import android.os.Bundle;
import android.widget.TextView;

import harlie.ovpn.ssh.ssl.service.OpenVPNService;

import net.openvpn.openvpn.PrefUtil;

import unnamed.IpHunterDialog;
import unnamed.StringDecoder;

/**
 * The main screen: applies the selected server entries and starts the SSH and OpenVPN services,
 * shows their states, and opens IP Hunter.
 */
public class HarlieActivity extends BaseVpnActivity {
    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ((TextView) findViewById(R.id.main_title)).setText(getVersionLabel(getStringRes(R.string.app_name)));
        statusView = findViewById(R.id.status_tv);
        findViewById(R.id.btn_connect).setOnClickListener(v -> connect());
        findViewById(R.id.btn_hunter).setOnClickListener(v -> new IpHunterDialog(this));
        bindVpnServices();
    }

    @Override
    protected void onDestroy() {
        unbindServices();
        super.onDestroy();
    }

    private void connect() {
        if (!applyServerSelection()) {
            showSnackbar(getResources().getDrawable(R.drawable.ic_error), getStringRes(R.string.app_name), getStringRes(R.string.no_server_applied));
            return;
        }
        requestKeyAlias(alias -> {
            writePrefs(new PrefUtil(prefs));
            String profile = settings.buildConfigFile();
            if (profile == null) {
                showSnackbar(getResources().getDrawable(R.drawable.ic_error), getStringRes(R.string.app_name), getStringRes(R.string.no_profile));
                return;
            }
            startSshService();
            // The user name and password are read under the keys buildConfigFile reads them with;
            // the profile already carries the proxy and the custom options.
            startVpn(null, getFilesDir().getAbsolutePath(), settings.getPreferenceValue(StringDecoder.decode(-7688318672094L)),
                    settings.getPreferenceValue(StringDecoder.decode(-7726973377758L)), null, null, null,
                    false, null, profile, null, null, null, null, null, false, null);
        });
    }

    @Override
    protected void onVpnConnected() {
        statusView.setText("VPN: " + getVpnState());
    }

    @Override
    public void onVpnEvent(OpenVPNService.Event event) {
        statusView.setText("VPN: " + event);
    }

    @Override
    public void onStateChanged() {
        if (sshService != null) {
            statusView.setText("SSH: " + sshService.getState());
        }
    }
}
