package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import supreme.tunnel.vpn.ph.R;

/**
 * An OpenVPN profile: what ConfigParser read, and the fields the app sets before exporting it.
 * The directives the parser does not model itself are kept, as config text, in customOptions.
 */
public class OvpnConfig {
    public String name;
    public String packageName;
    public String username;
    public String password;
    public boolean useProxy;
    public String proxyType;
    public String proxyHost;
    public String proxyPort;
    public boolean restartRequired;
    public String customOptions = "";

    private final List<String[]> remotes = new ArrayList<>();
    private String protocol = "udp";
    private String port = "1194";

    void addDirective(List<String> directive) {
        String key = directive.get(0);
        if (key.equals("remote") && directive.size() > 1) {
            remotes.add(directive.subList(1, directive.size()).toArray(new String[0]));
        } else if (key.equals("proto") && directive.size() > 1) {
            protocol = directive.get(1);
        } else if (key.equals("port") && directive.size() > 1) {
            port = directive.get(1);
        } else if (directive.size() == 2 && directive.get(1).endsWith("\n")) {
            customOptions += "<" + key + ">\n" + directive.get(1) + "</" + key + ">\n";
        } else if (!key.equals("auth-user-pass")) {
            StringBuilder line = new StringBuilder();
            for (String arg : directive) {
                line.append(line.length() == 0 ? "" : " ").append(arg.matches(".*[\\s\"#;].*")
                        ? '"' + arg.replace("\\", "\\\\").replace("\"", "\\\"") + '"' : arg);
            }
            customOptions += line + "\n";
        }
    }

    /**
     * The first server of the profile: host, port and protocol.
     */
    public String[] getRemote() {
        String[] remote = remotes.get(0);
        return new String[]{remote[0], remote.length > 1 ? remote[1] : port, remote.length > 2 ? remote[2] : protocol};
    }

    /**
     * R.string.no_error_found for a usable profile, else the id of the string naming its fault.
     */
    public int errorCodeFor(Context context) {
        return remotes.isEmpty() ? R.string.no_remote_server : R.string.no_error_found;
    }

    /**
     * The profile as OpenVPN config text. With withCredentials the user name and password are
     * written inline, else the server asks for them.
     */
    public String toConfigString(Context context, boolean withCredentials) {
        StringBuilder sb = new StringBuilder("# ").append(name).append(" (").append(packageName).append(")\n");
        sb.append("proto ").append(protocol).append('\n');
        for (String[] remote : remotes) {
            sb.append("remote ").append(remote[0]).append(' ').append(remote.length > 1 ? remote[1] : port)
                    .append(remote.length > 2 ? " " + remote[2] : "").append('\n');
        }
        if (username != null && !username.isEmpty()) {
            sb.append(withCredentials
                    ? "<auth-user-pass>\n" + username + "\n" + password + "\n</auth-user-pass>\n"
                    : "auth-user-pass\n");
        }
        if (useProxy) {
            sb.append("SOCKS".equalsIgnoreCase(proxyType) ? "socks-proxy " : "http-proxy ")
                    .append(proxyHost).append(' ').append(proxyPort).append('\n');
        }
        return sb.append(customOptions).toString();
    }
}
