package supreme.tunnel.vpn.ph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import harlie.ovpn.ssh.ssl.service.OpenVPNService;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NewProcess;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class TunnelServicesTest {

    /**
     * Runs BaseVpnActivity's own bind and start calls. Its onCreate stops at a hidden colour (see
     * README) after it has set prefs and settings; the host goes on from there, and plays Android's
     * part for services: it creates each one and hands it the intents.
     */
    public static class Host extends BaseVpnActivity {
        final List<String> events = new ArrayList<>();
        private final Map<String, Service> services = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            try {
                super.onCreate(savedInstanceState);
            } catch (IllegalArgumentException hiddenColour) {
                // BaseVpnActivity.onCreate's last lines parse a hidden default colour
            }
        }

        @SuppressWarnings("unchecked")
        private Service service(Intent intent) throws Exception {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get());
            }
            return services.get(name);
        }

        @Override
        public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            try {
                IBinder binder = service(intent).onBind(intent);
                connection.onServiceConnected(intent.getComponent(), binder);
                return binder != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public ComponentName startService(Intent intent) {
            try {
                service(intent).onStartCommand(intent, 0, 1);
                return intent.getComponent();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onVpnEvent(OpenVPNService.Event event) {
            events.add("vpn " + event.state + (event.error == null ? "" : " error"));
        }

        @Override
        public void onStateChanged() {
            events.add("ssh " + sshService.getState());
        }
    }

    private Host host;
    private ServerSocket server;

    @Before
    public void setUp() throws Exception {
        NewProcess.settings();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        host = Robolectric.buildActivity(Host.class).create().get();
        host.bindVpnServices();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private void startVpn(String profile) {
        host.startVpn(null, host.getFilesDir().getPath(), "alice", "secret", null, "127.0.0.1", "3128",
                false, null, profile, "route-nopull", null, null, null, null, false, null);
    }

    private List<String> awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (host.events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> events = new ArrayList<>(host.events);
        host.events.clear();
        return events;
    }

    @Test
    public void vpnConnectsToTheProfilesServerWithTheExtrasStartVpnGives() throws Exception {
        assertEquals(OpenVPNService.ConnectionState.DISCONNECTED, host.getVpnState());
        startVpn("client\nproto tcp\nremote 127.0.0.1 " + server.getLocalPort() + "\n");
        assertEquals(List.of("vpn CONNECTING", "vpn CONNECTED"), awaitEvents(2));
        assertEquals(OpenVPNService.ConnectionState.CONNECTED, host.getVpnState());
        String written = new String(Files.readAllBytes(new File(host.getFilesDir(), OpenVPNService.PROFILE_FILE).toPath()));
        assertTrue(written, written.contains("remote 127.0.0.1 " + server.getLocalPort()));
        assertTrue(written, written.contains("<auth-user-pass>\nalice\nsecret\n</auth-user-pass>"));
        assertTrue(written, written.contains("http-proxy 127.0.0.1 3128"));
        assertTrue(written, written.contains("route-nopull"));
    }

    @Test
    public void vpnReportsAnErrorAndDisconnectsWhenNothingListensOrTheProfileIsMissingOrUnusable() throws Exception {
        int port = server.getLocalPort();
        server.close();
        startVpn("client\nproto tcp\nremote 127.0.0.1 " + port + "\n");
        assertEquals(List.of("vpn CONNECTING", "vpn DISCONNECTED error"), awaitEvents(2));
        startVpn(null);
        assertEquals(List.of("vpn CONNECTING", "vpn DISCONNECTED error"), awaitEvents(2));
        startVpn("client\ndev tun\n");
        assertEquals(List.of("vpn CONNECTING", "vpn DISCONNECTED error"), awaitEvents(2));
        assertEquals(OpenVPNService.ConnectionState.DISCONNECTED, host.getVpnState());
    }

    @Test
    public void sshConnectsToTheServerTheSettingsHoldAndFailsWhenNothingListens() throws Exception {
        // the settings' server, under the hidden key and separator the app itself reads it with
        HarliesApplication.getPrefs().edit().putString(StringDecoder.decode(-13718452755678L),
                "127.0.0.1" + StringDecoder.decode(-7834347560158L) + server.getLocalPort()).apply();
        host.startSshService();
        assertEquals(List.of("ssh CONNECTING", "ssh CONNECTED"), awaitEvents(2));
        server.close();
        host.startSshService();
        assertEquals(List.of("ssh CONNECTING", "ssh FAILED"), awaitEvents(2));
    }
}
