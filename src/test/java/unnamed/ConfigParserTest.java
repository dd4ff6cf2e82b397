package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import supreme.tunnel.vpn.ph.R;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static OvpnConfig parse(String text) throws Exception {
        ConfigParser parser = new ConfigParser();
        parser.load(new StringReader(text));
        return parser.parse();
    }

    @Test
    public void profileParsesChecksCleanAndExports() throws Exception {
        OvpnConfig config = parse("# a comment\n"
                + "client\n"
                + "dev tun ; trailing comment\n"
                + "proto tcp\n"
                + "remote vpn.example.test 443\n"
                + "verify-x509-name \"CN=my server\" name\n"
                + "auth-user-pass\n"
                + "<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n");
        assertEquals(R.string.no_error_found, config.errorCodeFor(context));
        config.name = "profile";
        config.packageName = context.getPackageName();
        config.username = "alice";
        config.password = "secret";
        config.useProxy = true;
        config.proxyType = "HTTP";
        config.proxyHost = "127.0.0.1";
        config.proxyPort = "8080";
        config.customOptions += "route-nopull\n";
        String exported = config.toConfigString(context, true);
        assertTrue(exported, exported.contains("proto tcp\nremote vpn.example.test 443\n"));
        assertTrue(exported, exported.contains("<auth-user-pass>\nalice\nsecret\n</auth-user-pass>\n"));
        assertTrue(exported, exported.contains("http-proxy 127.0.0.1 8080\n"));
        assertTrue(exported, exported.contains("verify-x509-name \"CN=my server\" name\n"));
        assertTrue(exported, exported.contains("<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n"));
        assertTrue(exported, exported.contains("dev tun\n"));
        assertTrue(exported, exported.endsWith("route-nopull\n"));
        assertTrue(exported, !exported.contains("comment"));

        OvpnConfig reparsed = parse(exported);
        assertEquals("vpn.example.test", reparsed.getRemote()[0]);
        assertEquals("443", reparsed.getRemote()[1]);
        assertEquals("tcp", reparsed.getRemote()[2]);
    }

    @Test
    public void profileWithoutRemoteNamesTheFault() throws Exception {
        OvpnConfig config = parse("client\ndev tun\n");
        assertEquals(R.string.no_remote_server, config.errorCodeFor(context));
    }

    @Test
    public void textThatIsNoProfileIsRefused() {
        for (String text : new String[]{"", "# only a comment\n", "<ca>\nnever closed\n", "remote \"unclosed\n"}) {
            try {
                parse(text);
                throw new AssertionError("parsed: " + text);
            } catch (ConfigParser.ConfigParseError expected) {
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
