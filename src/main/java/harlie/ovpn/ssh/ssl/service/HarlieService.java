package harlie.ovpn.ssh.ssl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.AppUtils;
import unnamed.StringDecoder;
import unnamed.VpnSettings;

/**
 * Runs the SSH tunnel that BaseVpnActivity.startSshService asks for, to the server the settings
 * hold, and tells the bound activity each change of its state.
 */
public class HarlieService extends Service {
    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StateListener stateListener;
    private State state = State.DISCONNECTED;
    private volatile Tunnel tunnel;

    public class LocalBinder extends Binder {
        public HarlieService getService() {
            return HarlieService.this;
        }
    }

    public interface StateListener {
        void onStateChanged();
    }

    public enum State {
        DISCONNECTED, CONNECTING, CONNECTED, FAILED
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public State getState() {
        return state;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && StringDecoder.decode(-51535639796958L).equals(intent.getAction())) {
            startTunnel();
        }
        return START_NOT_STICKY;
    }

    /**
     * The server is the settings' host and port, split as VpnSettings' profile summary splits it.
     */
    private void startTunnel() {
        String server = VpnSettings.getInstance(this).getServerAddresses();
        closeTunnel();
        setState(State.CONNECTING);
        new Thread(() -> {
            try {
                String[] parts = server.split(StringDecoder.decode(-7834347560158L));
                tunnel = new Tunnel(parts[0], Integer.parseInt(parts[1]));
                setState(State.CONNECTED);
            } catch (Exception e) {
                AppUtils.logError("SSH " + server + ": " + e);
                setState(State.FAILED);
            }
        }).start();
    }

    /**
     * The state changes on the main thread, so a listener reads each state in turn.
     */
    private void setState(State newState) {
        mainHandler.post(() -> {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged();
            }
        });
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
