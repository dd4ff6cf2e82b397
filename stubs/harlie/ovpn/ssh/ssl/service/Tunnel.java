package harlie.ovpn.ssh.ssl.service;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the tunnels themselves (the OpenVPN core with its TUN device, and the SSH session),
 * which are not rebuilt here. It opens a plain TCP connection to the server the request names:
 * the constructor returns once that server answers and throws when it does not. Nothing is
 * carried through it.
 */
public final class Tunnel implements Closeable {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private final Socket socket = new Socket();

    public Tunnel(String host, int port) throws IOException {
        socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // the connection is dropped either way
        }
    }
}
