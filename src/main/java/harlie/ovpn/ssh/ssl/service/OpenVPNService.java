package harlie.ovpn.ssh.ssl.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import supreme.tunnel.vpn.ph.R;
import unnamed.AppUtils;
import unnamed.ConfigParser;
import unnamed.OvpnConfig;
import unnamed.StringDecoder;
import unnamed.VpnSettings;

/**
 * Runs the OpenVPN tunnel that BaseVpnActivity.startVpn asks for, and tells the bound activity
 * each change of its state. Extras and actions use the names startVpn and bindVpnServices give.
 */
public class OpenVPNService extends Service {
    private static final String CHANNEL_ID = "vpn";
    private static final int NOTIFICATION_ID = 1;
    public static final String PROFILE_FILE = "client.ovpn";
    /** The prefix of every extra name startVpn gives. */
    private static final String EXTRA_PREFIX = StringDecoder.decode(-50208494902494L);

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private volatile Tunnel tunnel;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    public interface EventListener {
        void onVpnEvent(Event event);
    }

    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    /**
     * One change of the tunnel: the state it left the tunnel in, and an error text for a failure.
     */
    public static class Event {
        public final ConnectionState state;
        public final String error;

        Event(ConnectionState state, String error) {
            this.state = state;
            this.error = error;
        }

        @Override
        public String toString() {
            return error == null ? state.name() : "ERROR: " + error;
        }
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return StringDecoder.decode(-49667329023198L).equals(intent.getAction()) ? binder : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && StringDecoder.decode(-50294394248414L).equals(intent.getAction())) {
            startTunnel(intent);
        }
        return START_NOT_STICKY;
    }

    private String extra(Intent intent, long suffixId) {
        return intent.getStringExtra(EXTRA_PREFIX + StringDecoder.decode(suffixId));
    }

    private void startTunnel(Intent intent) {
        String confDir = extra(intent, -50809790323934L);
        String profile = extra(intent, -51170567576798L);
        String customOptions = extra(intent, -51213517249758L);
        String user = extra(intent, -50844150062302L);
        String password = extra(intent, -50874214833374L);
        String proxyAddr = extra(intent, -50960114179294L);
        String proxyPort = extra(intent, -51003063852254L);
        if (intent.getBooleanExtra(EXTRA_PREFIX + StringDecoder.decode(-51046013525214L), false)) {
            // The TUN device is not rebuilt here: its settings are only logged.
            AppUtils.log("tun2socks " + extra(intent, -50414653332702L) + ", local port " + extra(intent, -51114733001950L)
                    + ", interfaces " + extra(intent, -50453308038366L) + ", mtu " + extra(intent, -50629401697502L)
                    + ", mru " + extra(intent, -50560682220766L) + ", tls-crypt " + extra(intent, -50509142613214L)
                    + ", dns " + extra(intent, -51265056857310L) + " (dns option "
                    + intent.getBooleanExtra(EXTRA_PREFIX + StringDecoder.decode(-50698121174238L), false) + "), tun script "
                    + extra(intent, -50899984637150L));
        }
        closeTunnel();
        publish(ConnectionState.CONNECTING, null);
        startForeground(NOTIFICATION_ID, buildNotification());
        new Thread(() -> {
            try {
                if (profile == null) {
                    throw new IllegalArgumentException("no OpenVPN profile");
                }
                ConfigParser parser = new ConfigParser();
                parser.load(new StringReader(profile));
                OvpnConfig config = parser.parse();
                int errorCode = config.errorCodeFor(this);
                if (errorCode != R.string.no_error_found) {
                    throw new IllegalArgumentException(getString(errorCode));
                }
                config.name = getString(R.string.app_name);
                config.packageName = getPackageName();
                config.username = user;
                config.password = password;
                config.customOptions += customOptions == null ? "" : customOptions;
                if (proxyAddr != null && !proxyAddr.isEmpty()) {
                    config.useProxy = true;
                    config.proxyType = "HTTP";
                    config.proxyHost = proxyAddr;
                    config.proxyPort = proxyPort;
                }
                // The profile the tunnel runs, with the credentials, goes to the config folder.
                Files.write(new File(confDir, PROFILE_FILE).toPath(),
                        config.toConfigString(this, true).getBytes(StandardCharsets.UTF_8));
                String[] remote = config.getRemote();
                tunnel = new Tunnel(remote[0], Integer.parseInt(remote[1]));
                publish(ConnectionState.CONNECTED, null);
            } catch (Exception e) {
                publish(ConnectionState.DISCONNECTED, e.getMessage() == null ? e.toString() : e.getMessage());
                mainHandler.post(() -> stopForeground(true));
            }
        }).start();
    }

    private void publish(ConnectionState state, String error) {
        Event event = new Event(state, error);
        mainHandler.post(() -> {
            connectionState = state;
            if (eventListener != null) {
                eventListener.onVpnEvent(event);
            }
        });
    }

    private Notification buildNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(VpnSettings.getLaunchIntent(this))
                .build();
    }

    private void closeTunnel() {
        if (tunnel != null) {
            tunnel.close();
            tunnel = null;
        }
    }

    @Override
    public void onDestroy() {
        closeTunnel();
        super.onDestroy();
    }
}
